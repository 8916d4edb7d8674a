/*
 * Archives the given habit through the view model's repository, cast to HabitRepository.
 */
package app.habit.ui

import app.sync.HabitRepository
import com.calrotix.app.domain.model.Habit

suspend fun habitSaveCoroutine(viewModel: HabitViewModel, habit: Habit) {
    (viewModel.habitRepository as HabitRepository).archiveHabit(habit)
}
