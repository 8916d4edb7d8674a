package app.notes.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.calrotix.app.presentation.markdown.TextHistory

/**
 * A function object that passes each new TextFieldValue to update, together with the captured
 * history, view model and state.
 */
class NoteEditorUpdateReference(
    private val textHistory: TextHistory,
    private val viewModel: NoteEditorViewModel,
    private val textState: MutableState<TextFieldValue>,
    private val action: Int,
) : (TextFieldValue) -> Unit {
    override operator fun invoke(p0: TextFieldValue) {
        update(textHistory, viewModel, textState, p0)
    }
}
