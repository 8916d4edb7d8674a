package app.habit.ui

import com.calrotix.app.domain.model.Habit

internal suspend fun HabitViewModel.remove(habit: Habit) {
        // Completions and active ids are captured before the delete, while they still exist.
        removedHabitCompletions = habitRepository.getAllCompletions().filter { it.habitId == habit.id }
        habitsCache = habitRepository.getActiveHabits().map { it.id }
        habitRepository.deleteHabit(habit.id)
        lastRemovedHabit.value = habit
    }
