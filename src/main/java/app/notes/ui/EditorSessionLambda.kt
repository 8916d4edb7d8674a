/*
 * Opens a pointer-event scope and hands it to ChecklistToggleAction, which loops over presses
 * until the coroutine is cancelled, so this call never returns normally.
 */
package app.notes.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import app.markdown.EditorHistory

internal suspend fun PointerInputScope.editorSessionLambda(
    offsetMapping: OffsetMapping?,
    textFieldValueState: MutableState<TextFieldValue>,
    layoutResultState: MutableState<TextLayoutResult?>,
    textHistory: EditorHistory,
    viewModel: EditorViewModel,
) {
    awaitPointerEventScope {
        ChecklistToggleAction(offsetMapping, textFieldValueState, textHistory, viewModel, layoutResultState)
    }
}
