/*
 * Applies one tap to the completion count for a habit on the selected date, and stores the new
 * value through the sync repository.
 */
package app.habit.ui

import app.sync.HabitRepository as SyncHabitRepository
import com.calrotix.app.domain.model.HabitWithProgress
import com.calrotix.app.domain.model.ProgressType
import java.time.LocalDate

class HabitProgressUpdate(
    private val viewModel: HabitViewModel,
    private val progress: HabitWithProgress,
) {
    suspend fun invoke() {
        val store = viewModel.habitProgress
        val today = viewModel.dateStore.selectedDate.value as LocalDate
        val habit = progress.habit
        // A checkbox toggles between 0 and 1. A counter steps up until it reaches the target and
        // then wraps to 0; with a target of 3, the count goes 2→3 and then 3→0. Pomodoro returns
        // early and writes nothing.
        val newCount = when (habit.progressType) {
            is ProgressType.Checkbox  -> if (progress.isCompletedToday) 0 else 1
            is ProgressType.Counter   -> if (progress.todayCount < progress.target) progress.todayCount + 1 else 0
            is ProgressType.Pomodoro  -> return
        }
        (store.habitRepository as SyncHabitRepository).updateCompletion(habit.id, today, newCount)
    }
}
