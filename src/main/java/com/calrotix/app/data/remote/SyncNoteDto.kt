/*
 * Holds one note as carried in sync payloads through kotlinx.serialization.
 */
package com.calrotix.app.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding needs only id and updated_at; any other absent field takes its default.
 */
@Serializable
data class SyncNoteDto(
    val id: String,
    val body: String = "",
    val title: String? = null,
    val pinned: Boolean = false,
    val color: String? = null,
    @SerialName("created_at") val createdAt: Long? = null,
    @SerialName("updated_at") val updatedAt: String,
    val deleted: Boolean = false,
)
