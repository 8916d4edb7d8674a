/*
 * Holds one habit's stored settings as an immutable record that kotlinx.serialization can encode
 * and decode.
 */
package com.calrotix.app.data.local.entity

import kotlinx.serialization.Serializable

/**
 * When decoding, fields with defaults (reminderMinutes through pausedUntil, and updatedAt) may be
 * absent from the input and take those defaults. Every other field is required.
 */
@Serializable
data class HabitEntity(
    val id: String,
    val title: String,
    val emoji: String,
    val color: String,
    val treeType: String,
    val daysMask: Int,
    val progressKind: String,
    val progressTarget: Int,
    val kind: String,
    val note: String,
    val exercises: String,
    val glassMl: Int,
    val reminderMinutes: Int? = null,
    val reminderMinutesCsv: String = "",
    val visibility: String = "NORMAL",
    val scheduledMinutes: Int? = null,
    val durationMinutes: Int? = null,
    val pausedFrom: Long? = null,
    val pausedUntil: Long? = null,
    val createdAt: Long,
    val isArchived: Boolean,
    val sortOrder: Int,
    val updatedAt: Long = 0L
)
