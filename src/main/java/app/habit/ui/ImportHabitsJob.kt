package app.habit.ui

import com.calrotix.app.domain.model.Habit
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Adds imported habits one by one, in list order, through the view model. [completion] is the
 * unused continuation slot of the lowered call form.
 */
class ImportHabitsJob(
    private val habits: List<*>,
    private val viewModel: HabitViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        for (habit in habits) {
            viewModel.addHabit(habit as Habit)
        }
    }
}
