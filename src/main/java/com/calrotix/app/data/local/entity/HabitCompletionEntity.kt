/*
 * Serializable per-date completion count for one habit.
 */
package com.calrotix.app.data.local.entity

import kotlinx.serialization.Serializable

@Serializable
data class HabitCompletionEntity(
    val habitId: String,
    val date: Long,
    val count: Int,
    val updatedAt: Long = 0L,
)
