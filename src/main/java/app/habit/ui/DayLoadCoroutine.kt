package app.habit.ui

import java.time.LocalDate

/**
 * Habits are refreshed first, then tasks, for the given date.
 */
internal suspend fun TodayViewModel.loadDay(date: LocalDate) {
        refreshHabits(date)
        refreshTasks(date)
}
