/*
 * Declares habit storage. Screens that redraw on change use the Flow observers, and one-shot
 * callers such as the widget's isHabitDone use the suspend snapshots. Deletions come back as an id
 * paired with a Long.
 */
package com.calrotix.app.domain.repository

import com.calrotix.app.data.local.entity.HabitEntity
import com.calrotix.app.domain.model.Habit
import com.calrotix.app.domain.model.HabitCompletion
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow

/** Habits and their per-day completion counts; implemented by app.sync.HabitRepository. */
interface HabitRepository {
    /**
     * Each observe method has a matching suspend get method that returns one snapshot instead of a
     * stream.
     */
    fun observeHabits(): Flow<List<Habit>>
    fun observeCompletions(): Flow<List<HabitCompletion>>
    suspend fun getActiveHabits(): List<Habit>
    suspend fun getAllHabits(): List<Habit>
    suspend fun getAllCompletions(): List<HabitCompletion>
    suspend fun getHabitDeletions(): List<Pair<String, Long>>
    suspend fun getCompletionDeletions(): List<Pair<String, Long>>
    /**
     * Of the completion writers, only saveProgress takes a caller-supplied updatedAt.
     * adjustCompletion takes the caller's current count and a delta, and updateCompletion sets a
     * count directly.
     */
    suspend fun saveProgress(habitId: String, date: LocalDate, completedCount: Int, updatedAt: Long)
    suspend fun adjustCompletion(habitId: String, date: LocalDate, currentCount: Int, delta: Int)
    suspend fun updateCompletion(habitId: String, date: LocalDate, count: Int)
    suspend fun insertHabits(habits: ArrayList<HabitEntity>)
    suspend fun archiveHabit(habit: Habit)
    suspend fun updateHabit(habit: Habit)
    suspend fun deleteHabit(habitId: String)
    suspend fun upsertSyncedHabit(habit: Habit)
}
