package com.calrotix.app.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

/**
 * A snapshot of a note’s text content. [isCheckpoint] marks checkpoint rows.
 */
@Entity(tableName = "note_versions")
@Serializable
data class NoteVersionEntity(
    @PrimaryKey(autoGenerate = true)
    val versionId: Long = 0,
    val noteId: String,
    val body: String,
    val title: String?,
    val savedAt: Long,
    val isCheckpoint: Boolean = false,
) {
    /**
     * versionId is reset to 0 so autoGenerate assigns a fresh key on insert instead of replacing
     * the source row. Every other field, isCheckpoint included, carries over unchanged.
     */
    companion object {
        /** New row id, same content fields. */
        fun copyForNewVersion(entity: NoteVersionEntity): NoteVersionEntity = entity.copy(
            versionId = 0,
            noteId = entity.noteId,
            body = entity.body,
            title = entity.title,
            savedAt = entity.savedAt,
            isCheckpoint = entity.isCheckpoint,
        )
    }
}
