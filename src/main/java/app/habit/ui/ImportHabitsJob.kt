package app.habit.ui

import com.calrotix.app.domain.model.Habit
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Adds imported habits one by one, in list order, through [HabitSyncLoop], which then offers them
 * to the board's undo. [completion] is the unused continuation slot of the lowered call form.
 */
class ImportHabitsJob(
    private val habits: List<*>,
    private val viewModel: HabitViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: CoroutineScope) = HabitSyncLoop(viewModel, habits as List<Habit>)()
}
