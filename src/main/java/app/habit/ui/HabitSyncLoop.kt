/*
 * Creates progress entries for each habit, then publishes the list to the header state.
 */
package app.habit.ui

import com.calrotix.app.domain.model.Habit

class HabitSyncLoop(
    private val viewModel: HabitViewModel,
    private val habits: List<Habit>,
) {
    suspend operator fun invoke() {
        habits.forEach {
            viewModel.habitProgress.create(it)
        }
        viewModel.headerState.value = habits
    }
}
