package com.calrotix.app.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A habit record as it travels over the wire. camelCase Kotlin properties are
 * mapped to snake_case JSON keys via @SerialName.
 */
@Serializable
data class SyncHabitDto(
    val id: String,
    val title: String,
    val emoji: String = "🌱",
    val color: Int = 0,
    @SerialName("tree_type") val treeType: String = "PINE",
    val kind: String = "GENERIC",
    @SerialName("days_mask") val daysMask: Int = 0x7F,
    @SerialName("progress_kind") val progressKind: String = "CHECK",
    @SerialName("progress_target") val progressTarget: Int = 1,
    val note: String = "",
    val exercises: String = "",
    @SerialName("glass_ml") val glassMl: Int = 250,
    @SerialName("reminder_minutes") val reminderMinutes: Int? = null,
    // Empty = no reminder rules.
    @SerialName("reminder_minutes_csv") val reminderMinutesCsv: String = "",
    @SerialName("reminder_rules_version") val reminderRulesVersion: Int = 0,
    // Nullable; null when the key is absent.
    @SerialName("scheduled_minutes") val scheduledMinutes: Int? = null,
    @SerialName("duration_minutes") val durationMinutes: Int? = null,
    @SerialName("paused_from") val pausedFrom: Long? = null,
    @SerialName("paused_until") val pausedUntil: Long? = null,
    @SerialName("order_index") val orderIndex: Int = 0,
    @SerialName("is_archived") val isArchived: Boolean = false,
    @SerialName("created_at") val createdAt: Long? = null,
    @SerialName("updated_at") val updatedAt: String,
    val deleted: Boolean = false,
)
