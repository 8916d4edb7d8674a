/*
 * Serializable session record whose fields map to snake_case JSON keys; decoding requires id and
 * updated_at, and any other missing key takes its default, such as PINE for tree_type.
 */
package com.calrotix.app.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * startedAt is a Long, while updatedAt is a String.
 */
@Serializable
data class SyncSessionDto(
    val id: String,
    @SerialName("habit_id") val habitId: String? = null,
    @SerialName("tree_type") val treeType: String = "PINE",
    @SerialName("planned_minutes") val plannedMinutes: Int = 0,
    @SerialName("actual_minutes") val actualMinutes: Int = 0,
    @SerialName("is_completed") val isCompleted: Boolean = false,
    val rarity: Int = 0,
    val note: String? = null,
    @SerialName("started_at") val startedAt: Long = 0L,
    @SerialName("updated_at") val updatedAt: String,
    val deleted: Boolean = false,
    @SerialName("plant_skin") val plantSkin: String? = null,
)
