/*
 * Offers an undo-style snackbar: any snackbar already showing is closed, a new one is shown and
 * awaited, and only a tap on its action puts the earlier text back.
 */
package app.task.ui

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/** Shows a snackbar; when its action is taken, [previousText] is put back into [inputText]. */
suspend fun runImportAction(
    snackbarHostState: SnackbarHostState,
    message: String,
    actionLabel: String,
    previousText: TextFieldValue,
    inputText: MutableState<TextFieldValue>
) {
    // Closing the current snackbar first lets this message appear at once instead of waiting in
    // the host's queue behind it.
    snackbarHostState.currentSnackbarData?.dismiss()
    val result = snackbarHostState.showSnackbar(message, actionLabel, duration = SnackbarDuration.Long)
    if (result == SnackbarResult.ActionPerformed) {
        inputText.value = previousText
    }
}
