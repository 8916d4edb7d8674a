/*
 * Suspends while the view model's repository creates the given habit.
 */
package app.onboarding

import com.calrotix.app.domain.model.Habit

suspend fun saveHabit(owner: ProfileViewModel, habit: Habit) {
    owner.repository.create(habit)
}
