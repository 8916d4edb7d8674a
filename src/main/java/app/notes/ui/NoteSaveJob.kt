/*
 * Creates a note from a ready draft and saves it along with an auto version. It reports the new id
 * only if no newer request replaced this token in the meantime.
 */
package app.notes.ui

import com.calrotix.app.domain.model.HabitColor
import com.calrotix.app.domain.model.Note
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset

/** Persists an already formatted draft as note and completes the screen flow. */
class NoteSaveJob(
    private val viewModel: NoteShareViewModel,
    private val token: Long,
    private val draft: ReadyResult,
    private val onSaved: (String?) -> Unit,
) {
    suspend fun run() {
        try {
            // The version is checked before the writes and again after them, since it can change
            // while they are suspended. A change in between leaves the note saved but skips the
            // reset and the callback.
            if (viewModel.version == token) {
                val now = Instant.now()
                // Whole seconds in UTC, with the fraction dropped, so 12:00:05.750 becomes
                // 12:00:05.
                val time = LocalDateTime.ofEpochSecond(now.epochSecond, 0, (ZoneOffset.UTC))
                val note =
                    Note(
                        body = draft.body,
                        customTitle = draft.title.ifBlank { null },
                        color = HabitColor.entries.random(),
                        createdAt = time,
                        updatedAt = time,
                    )
                viewModel.noteRepository.upsertNote(note)
                viewModel.noteRepository.saveAutoVersion(note)
                if (viewModel.version == token) {
                    viewModel.reset()
                    onSaved(note.id)
                }
            }
        } finally {
            // This runs even on failure or cancellation. It clears the marker only if the marker
            // still holds this token.
            if (viewModel.renderedVersion == token) {
                viewModel.renderedVersion = null
            }
        }
    }
}
