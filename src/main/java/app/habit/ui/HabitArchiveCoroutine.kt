/*
 * Archives one habit by handing it to the view model's archive use case.
 */
package app.habit.ui

import com.calrotix.app.domain.model.Habit

private suspend fun HabitViewModel.archive(habit: Habit) {
        archiveHabitUseCase(habit)
    }
