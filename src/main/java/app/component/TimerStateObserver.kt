package app.component

import com.calrotix.app.GroveApplication
import app.timer.TimerStatus
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** Starts/stops the timer service while the timer engine reports an active session. */
class TimerStateObserver(private val application: GroveApplication) {
    suspend fun observe() {
        // Any mode other than IDLE counts as active. Kind 0 starts the timer service on the move
        // to active and stops it on the move to IDLE.
        application.timerEngine.state
            .map { it.phase }
            .map { it != TimerStatus.IDLE }
            .distinctUntilChanged()
            .collect(
                ReminderToggleCollector(application, 0)
            )
    }
}
