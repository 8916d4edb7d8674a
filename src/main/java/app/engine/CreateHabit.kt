/*
 * Validates a habit's title, assigns its list order and passes a trimmed copy to the habit
 * repository's archiveHabit, reporting a blank title or any thrown error as a failed Result
 * instead of throwing.
 */
package app.engine

import com.calrotix.app.domain.model.Habit
import com.calrotix.app.domain.repository.HabitRepository
import repository.SessionRepository

class CreateHabit(
    val habitRepository: HabitRepository,
    sessionRepository: SessionRepository,
) {
    @JvmName("create")
    suspend fun create(habit: Habit): Result<Unit> {
        if (habit.title.isBlank()) {
            return Result.failure(IllegalArgumentException("Habit name cannot be empty"))
        }
        return try {
            val existingHabits = habitRepository.getAllHabits()
            val isNewHabit = existingHabits.none { it.id == habit.id }
            // An id not yet stored gets one past the highest stored order, e.g. orders 0 and 3
            // give 4, and no habits gives -1 + 1 = 0; a stored id keeps the order it came with.
            val order = if (isNewHabit) {
                (existingHabits.maxOfOrNull { it.order } ?: -1) + 1
            } else {
                habit.order
            }
            val toSave = habit.copy(title = habit.title.trim(), order = order)
            habitRepository.archiveHabit(toSave)
            Result.success(Unit)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
