package app.habit.ui

import androidx.room.withTransaction
import app.sync.HabitDeletionRecorder
import app.sync.HabitRepository
import com.calrotix.app.domain.model.Habit

internal suspend fun HabitViewModel.remove(habit: Habit) {
        // Completions and active ids are captured before the delete, while they still exist.
        removedHabitCompletions = habitRepository.getAllCompletions().filter { it.habitId == habit.id }
        habitsCache = habitRepository.getActiveHabits().map { it.id }
        // The deletion leaves a tombstone, so the next sync deletes the habit on the server too.
        val repo = habitRepository as HabitRepository
        repo.database.withTransaction { HabitDeletionRecorder(repo, habit.id).record() }
        lastRemovedHabit.value = habit
    }
