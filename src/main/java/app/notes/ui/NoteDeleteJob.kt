package app.notes.ui

import app.habit.nav.RouteNavigation
import com.calrotix.app.domain.model.Note

/** Saves the note and an auto version of it, then hands the note's id to the callback. */
class NoteDeleteJob(
    private val viewModel: NoteShareViewModel,
    private val note: Note,
    private val onDeleted: RouteNavigation,
) {
    suspend fun run() {
        viewModel.noteRepository.upsertNote(note)
        viewModel.noteRepository.saveAutoVersion(note)
        // Runs only after both repository calls return; an exception skips the callback.
        onDeleted(note.id)
    }
}
