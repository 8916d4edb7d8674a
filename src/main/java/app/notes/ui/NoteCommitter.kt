/*
 * Closes the editor on its current note by deleting that note and putting a copy, holding the
 * draft body and current title, into the deleted-note buffer with its versions. It then wipes the
 * draft from the editor and its saved state. All of this runs under the editor's saveMutex, and
 * setting lockedState makes later runs skip it.
 */
package app.notes.ui

import androidx.room.withTransaction
import app.sync.NoteDeleteJob
import app.sync.NoteRepositoryImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.withLock

internal class NoteCommitter(
        private val editor: EditorViewModel,
        private val onComplete: () -> Unit
) {

    suspend fun run() {
        editor.saveMutex.withLock {
            // Once lockedState is set, this returns without changes, but onComplete below still
            // runs.
            if (editor.lockedState.value) return@withLock

            editor.lockedState.value = true

            editor.currentNote?.let { note ->
                val versions = editor.noteRepository.observeVersions(note.id).first()
                val updatedNote =
                        note.copy(body = editor.draftBodyState.value, customTitle = editor.currentTitle)
                (editor.noteRepository as NoteRepositoryImpl).database.withTransaction {
                        NoteDeleteJob(editor.noteRepository as NoteRepositoryImpl, note.id).execute()
                }
                editor.deletedBuffer._stateFlow.value = DeletedNote(updatedNote, versions)
            }

            editor.currentNote = null
            editor.createdIdState.value = null

            editor.draftBodyState.value = ""
            editor.draftTitleState.value = ""
            editor.savedStateHandle.remove<String>("draft_body")
            editor.savedStateHandle.remove<String>("draft_title")
            editor.savedStateHandle.remove<String>("created_id")
        }
        // Called outside the lock and on every path, including the early return.
        onComplete()
    }
}
