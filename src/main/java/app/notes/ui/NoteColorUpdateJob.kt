/*
 * Recolors the current note inside saveMutex, stamps a fresh updatedAt, upserts it, then caches it
 * as currentNote.
 */
package app.notes.ui

import app.sync.NoteRepositoryImpl
import com.calrotix.app.domain.model.HabitColor
import kotlinx.coroutines.sync.withLock

internal suspend fun EditorViewModel.updateNoteColor(color: HabitColor) {
  saveMutex.withLock {
    // A locked editor or a missing note leaves everything unchanged.
    if (lockedState.value) return
    var note = currentNote ?: return
    val version = EditorViewModel.nextUpdatedAt(note)
    val updated = note.copy(color = color, updatedAt = version)
    (noteRepository as NoteRepositoryImpl).upsertNote(updated)
    currentNote = updated
  }
}
