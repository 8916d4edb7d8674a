package app.ui.tasks2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue

// Declared only so that the first-commit restart lambda app/markdown/ConfirmDialogContent.java
// compiles; it belongs to a rendered markdown block view that the first commit does not hold, so
// nothing calls it and it draws nothing.
@Composable
fun NoteEditorToolbar(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
}
