/*
 * Loads editor state for a new or existing note under saveMutex, only while lockedState is false.
 * For "new" it reloads a note saved under created_id, picks colour and visibility, and may seed
 * the draft from a custom template. For an existing id it loads the note, bails out on a SECRET
 * note while the secret flag is off, and fills drafts unless saved ones exist. It ends by
 * publishing the note's id and setting busyState.
 */
package app.notes.ui

import com.calrotix.app.domain.model.HabitColor
import com.calrotix.app.domain.model.Visibility
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.withLock

internal class NoteEditInitializer(private val editor: EditorViewModel) {

    suspend fun run() {
        editor.saveMutex.withLock {
            if (editor.lockedState.value) return@withLock

            if (editor.noteId == "new") {
                val templateId = editor.template
                // If created_id is still in saved state, that note is reloaded, so a restored
                // "new" screen keeps editing it.
                val searchId = editor.savedStateHandle.get<String>("created_id")
                if (searchId != null) {
                    editor.currentNote = editor.noteRepository.getNote(searchId)
                }

                // A random colour is chosen only when no note was reloaded; a reloaded note keeps
                // its own.
                editor.colorState.value = editor.currentNote?.color ?: HabitColor.entries.random()
                editor.visibilityState.value = editor.currentNote?.visibility ?: Visibility.NORMAL

                // A new note started from a user-defined template gets that template's body as draft
                if (editor.currentNote == null && templateId != null &&
                                NoteTemplate.fromId(templateId) == null &&
                                !editor.savedStateHandle.contains("draft_body")
                ) {
                    // first() takes the current template list once; an id with no match or an
                    // empty body leaves the draft untouched.
                    val templates = editor.settingsRepository.customTemplates.first()
                    val body = templates.firstOrNull { it.id == templateId }?.body
                    if (!body.isNullOrEmpty()) {
                        editor.draftBodyState.value = body
                        // Also written to saved state, so the contains check above skips
                        // re-seeding after recreation.
                        editor.savedStateHandle["draft_body"] = body
                    }
                }
            } else {
                editor.currentNote = editor.noteRepository.getNote(editor.noteId)

                // Secret notes stay hidden while the secret area is locked
                if (editor.currentNote?.visibility == Visibility.SECRET &&
                                !editor.secretMode.flagFlow.value
                ) {
                    // Returning here skips createdIdState and busyState; only savingState is set.
                    editor.currentNote = null
                    editor.savingState.value = true
                    return@withLock
                }

                // An id that finds no note falls back to SAGE and, below, to empty drafts.
                editor.colorState.value = editor.currentNote?.color ?: HabitColor.SAGE
                editor.visibilityState.value = editor.currentNote?.visibility ?: Visibility.NORMAL

                // Saved drafts take precedence over the stored body and title.
                if (!editor.savedStateHandle.contains("draft_body")) {
                    editor.draftBodyState.value = editor.currentNote?.body ?: ""
                }
                if (!editor.savedStateHandle.contains("draft_title")) {
                    editor.draftTitleState.value = editor.currentNote?.customTitle ?: ""
                }
            }
            editor.createdIdState.value = editor.currentNote?.id
            editor.busyState.value = true
        }
    }
}
