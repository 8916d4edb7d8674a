/*
 * Room row for the notes table, also encodable with kotlinx.serialization.
 */
package com.calrotix.app.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

/**
 * Decoded input lacking visibility gets "NORMAL".
 */
@Serializable
@Entity(tableName = "notes")
data class NoteEntity(
    @PrimaryKey val id: String,
    val body: String,
    val title: String?,
    val pinned: Boolean,
    val color: String,
    val createdAt: Long,
    val updatedAt: Long,
    val visibility: String = "NORMAL"
)
