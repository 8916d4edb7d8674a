/*
 * Shows a dialog whose text field accepts only digits, seeded from initial. On each recomposition
 * the text is parsed and checked against range. That one value both enables OK and is what OK
 * hands to onConfirm. Cancel and an outside dismissal both call onDismiss.
 */
package app.ui.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType

/** Asks for a whole number within [range]; OK is enabled only while the typed value is in range. */
@Composable
fun NumberInputDialog(
    title: String,
    label: String,
    initial: Int,
    range: IntRange,
    onDismiss: () -> Unit,
    onConfirm: (Int) -> Unit,
) {
    // Remembered once, so a change to initial while the dialog is open doesn't reset the text.
    var text by remember { mutableStateOf(initial.toString()) }
    // Null when the text is empty, doesn't parse or lies outside range; with range 1..60, "75"
    // gives null and "45" gives 45. After any edit the text holds at most nine digits, so it
    // always fits in an Int.
    val value = text.toIntOrNull()?.takeIf { it in range }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            OutlinedTextField(
                value = text,
                onValueChange = { typed -> text = typed.filter { it.isDigit() }.take(9) },
                label = { Text(label) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            )
        },
        confirmButton = {
            TextButton(onClick = { value?.let(onConfirm) }, enabled = value != null) {
                Text(stringResource(android.R.string.ok))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) }
        },
    )
}
