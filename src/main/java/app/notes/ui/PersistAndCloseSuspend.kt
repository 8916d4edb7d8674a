package app.notes.ui

import androidx.room.withTransaction

internal class PersistAndCloseSuspend(
    private val viewModel: NotesViewModel,
    private val note: DeletedNote,
) : SuspendFunction {
    override suspend operator fun invoke() {
        val repository = viewModel.noteRepository as NoteRepositoryImpl
        // Restore runs in one Room transaction. Pending is cleared only after it commits and stays
        // set if it throws.
        repository.database.withTransaction {
            repository.restoreNote(note.id, note.versions)
        }
        viewModel.deletedBuffer.mutablePending.value = null
    }
}
