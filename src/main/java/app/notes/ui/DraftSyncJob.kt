package app.notes.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.markdown.EditorHistory

/**
 * Once enabled, fills the editor with the current title (or the initial one when it is empty),
 * resets the history to that value, and reports a title that was not taken from the state.
 */
class DraftSyncJob(
    private val initialTitle: String?,
    private val cache: EditorHistory,
    private val viewModel: EditorViewModel,
    private val enabledState: MutableState<Boolean>,
    private val flagState: MutableState<Boolean>,
    private val titleState: MutableState<String>,
    private val valueState: MutableState<TextFieldValue>,
) {
    fun run() {
        // flagState is set at the end, so this fills the editor only once.
        if (enabledState.value && !flagState.value) {
            val current = titleState.value
            // The initial title is used only when the current title is empty.
            val title = if (current.isNotEmpty() || initialTitle == null) current else initialTitle

            valueState.value = TextFieldValue(title)
            val value = valueState.value
            // Clearing both stacks stops undo from going back past the filled-in text.
            cache.undoStack.clear()
            cache.redoStack.clear()
            cache.state.value = value
            flagState.value = true
            // This is a reference check, so it is true only when initialTitle was picked over the
            // state's string.
            if (title !== titleState.value) {
                viewModel.setDraftBody(title)
            }
        }
    }
}
