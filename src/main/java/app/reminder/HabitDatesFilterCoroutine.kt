package app.reminder

import com.calrotix.app.domain.repository.HabitRepository
import java.time.LocalDate

/** Keeps the dates on which the habit is not found, is paused, or reached its daily target. */
internal suspend fun List<LocalDate>.filterHabitDates(
    repository: HabitRepository,
    habitId: String,
): Set<LocalDate> {
    // Habits and completions are loaded once here, not once per date.
    val habit = repository.getAllHabits().firstOrNull { it.id == habitId }
    val completions = repository.getAllCompletions().filter { it.habitId == habitId }
    return filter { date ->
        if (habit == null || habit.isPausedOn(date)) return@filter true
        val done =
            completions.firstOrNull { it.date == date }?.count ?: 0
        done >= habit.targetPerDay()
    }.toSet()
}
