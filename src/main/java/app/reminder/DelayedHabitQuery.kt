package app.reminder

import com.calrotix.app.domain.repository.HabitRepository
import com.calrotix.app.domain.model.Habit
import kotlinx.coroutines.withTimeoutOrNull
import java.time.LocalDate

/**
 * Queries the done dates of [habitId] with a 1.5 second timeout.
 * On timeout, or when the query gives nothing, returns an empty set.
 */
internal suspend fun delayedHabitQuery(
    repository: HabitRepository,
    habits: List<Habit>,
    habitId: String,
): Set<LocalDate> {
    // A slow repository call gives an empty set, the same as having no done dates.
    return withTimeoutOrNull(1_500) {
        repository.doneDatesFor(habits, habitId)
    } ?: emptySet()
}

// The dates on which the habit, looked up in [habits], reached its daily target.
private suspend fun HabitRepository.doneDatesFor(habits: List<Habit>, habitId: String): Set<LocalDate> {
    val target = habits.firstOrNull { it.id == habitId }?.targetPerDay() ?: 1
    return getAllCompletions().filter { it.habitId == habitId && it.count >= target }.map { it.date }.toSet()
}
