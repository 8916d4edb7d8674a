/*
 * Reloads the habits of a given date first, then its tasks.
 */
package app.habit.ui

import java.time.LocalDate

internal suspend fun HabitViewModel.loadDay(date: LocalDate) {
        refreshHabits(date)
        refreshTasks(date)
}
