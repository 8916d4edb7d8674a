package app.notes.ui

import androidx.compose.ui.text.input.TextFieldValue

/**
 * Called when the editor leaves the composition with the editor's last value (a TextFieldValue or
 * the plain body text): that text becomes the draft, and with autosave on it is saved.
 */
fun EditorViewModel.onEditorDisposed(value: Any?) {
    val body = when (value) {
        is TextFieldValue -> value.text
        is String -> value
        else -> return
    }
    setDraftBody(body)
    if (autosaveEnabled.value) save()
}
