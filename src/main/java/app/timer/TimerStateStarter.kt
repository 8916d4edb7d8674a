/*
 * Collects the engine's state with collectLatest and passes each value to a TimerStateCollector,
 * so a newer state cancels any unfinished handling of the previous one.
 */
package app.timer

import com.calrotix.app.presentation.timer.TimerService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class TimerStateStarter(
    val service: TimerService,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val engine = service.engine
        engine.readOnlyState.collectLatest(TimerStateCollector(service))
    }
}
