/*
 * Sets the current note's visibility under saveMutex and upserts it; unlike the color change,
 * updatedAt is kept as it was.
 */
package app.notes.ui

import app.sync.NoteRepositoryImpl
import com.calrotix.app.domain.model.Visibility
import kotlinx.coroutines.sync.withLock

internal suspend fun EditorViewModel.updateNoteVisibility(value: Visibility) {
  saveMutex.withLock {
    // A locked editor or missing note returns early.
    if (lockedState.value) return
    var note = currentNote ?: return
    val updated = note.copy(visibility = value)
    (noteRepository as NoteRepositoryImpl).upsertNote(updated)
    currentNote = updated
  }
}
