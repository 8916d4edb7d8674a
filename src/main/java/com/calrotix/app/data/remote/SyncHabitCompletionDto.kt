/*
 * Serializable record of a habit's completion count for one day, with snake_case keys and a
 * deleted flag.
 */
package com.calrotix.app.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoding, absent count and deleted fields fall back to 0 and false.
 */
@Serializable
data class SyncHabitCompletionDto(
    val id: String,
    @SerialName("habit_id") val habitId: String,
    val day: Long,
    val count: Int = 0,
    @SerialName("updated_at") val updatedAt: String,
    val deleted: Boolean = false
)
