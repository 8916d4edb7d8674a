/*
 * Pairs a habit with today's count, target, completion flag and streak.
 */
package com.calrotix.app.domain.model

data class HabitWithProgress(
    val habit: Habit,
    val todayCount: Int,
    val target: Int,
    val isCompletedToday: Boolean,
    val streak: Int,
)
