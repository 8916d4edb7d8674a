/*
 * Wraps update as a (TextFieldValue) -> Unit function object, binding the history, view model and
 * text state at construction so it can be passed as a plain callback.
 */
package app.notes.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.markdown.EditorHistory

class NoteEditorUpdateReference(
    private val textHistory: EditorHistory,
    private val viewModel: EditorViewModel,
    private val textState: MutableState<TextFieldValue>,
    private val action: Int,
) : (TextFieldValue) -> Unit {
    override operator fun invoke(p0: TextFieldValue) {
        update(textHistory, viewModel, textState, p0)
    }
}
