/*
 * Holds one saved note version, tied to its note by note_id, for sync payloads.
 */
package com.calrotix.app.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * isCheckpoint keeps its camel-case JSON key, and an absent saved_at decodes as zero.
 */
@Serializable
data class SyncNoteVersionDto(
    val id: String,
    @SerialName("note_id") val noteId: String,
    val body: String = "",
    val title: String? = null,
    @SerialName("saved_at") val savedAt: Long = 0,
    @SerialName("updated_at") val updatedAt: String,
    val deleted: Boolean = false,
    val isCheckpoint: Boolean = false,
)
