package app.notes.ui

import androidx.room.withTransaction
import app.sync.NoteRepositoryImpl

internal class PersistAndCloseSuspend(
    private val viewModel: NotesViewModel,
    private val note: DeletedNote,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        val repository = viewModel.noteRepository as NoteRepositoryImpl
        repository.database.withTransaction {
            app.sync.NoteSaveJob(note.note, repository, note.versions).execute()
        }
        // If the save throws, this line is skipped and the buffer keeps the note.
        viewModel.deletedBuffer._stateFlow.value = null
    }
}
