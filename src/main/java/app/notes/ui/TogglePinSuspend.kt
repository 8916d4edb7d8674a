package app.notes.ui

import com.calrotix.app.domain.model.Note

internal class TogglePinSuspend(
    private val viewModel: NotesViewModel,
    private val note: Note,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        // Writes the whole captured note back with only pinned flipped.
        val updated = note.copy(pinned = !note.pinned)
        viewModel.noteRepository.upsertNote(updated)
    }
}
