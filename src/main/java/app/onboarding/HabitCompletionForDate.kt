package app.onboarding

import com.calrotix.app.domain.repository.HabitRepository
import java.time.LocalDate

/** Marks the habit done on [date] (its full daily target) or not done (no count). */
suspend fun HabitRepository.setCompletionForDate(habitId: String, completed: Boolean, date: LocalDate) {
    val target = getAllHabits().firstOrNull { it.id == habitId }?.targetPerDay() ?: 1
    updateCompletion(habitId, date, if (completed) target else 0)
}
