package app.ui.tasks

import app.data.mapper.toLocalDateTime
import com.calrotix.app.data.local.entity.NoteEntity
import com.calrotix.app.data.local.entity.NoteVersionEntity
import com.calrotix.app.domain.model.HabitColor
import com.calrotix.app.domain.model.Note
import com.calrotix.app.domain.model.NoteVersion
import com.calrotix.app.domain.model.visibilityOf

/** A stored note; its title column is the note's custom title, and an unknown colour falls back to SAGE. */
fun NoteEntity.toNote() = Note(
    id = id,
    body = body,
    customTitle = title,
    pinned = pinned,
    color = runCatching { HabitColor.valueOf(color) }.getOrDefault(HabitColor.SAGE),
    createdAt = createdAt.toLocalDateTime(),
    updatedAt = updatedAt.toLocalDateTime(),
    visibility = visibilityOf(visibility),
)

fun NoteVersionEntity.toNoteVersion() = NoteVersion(
    versionId = versionId,
    noteId = noteId,
    body = body,
    title = title,
    savedAt = savedAt.toLocalDateTime(),
    isCheckpoint = isCheckpoint,
)
