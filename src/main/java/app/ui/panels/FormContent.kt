/*
 * Compose building blocks for small forms: a numeric text field, a confirm row and a row of three
 * icon buttons. The field writes raw input into state owned by the caller and only displays
 * validity that the caller decides. Whichever button layout is shown, the confirm row passes the
 * caller's state value to onConfirm.
 */
package app.ui.panels

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType

@Composable
fun NumberField(
    text: MutableState<String>,
    isValid: Boolean,
    label: String,
    range: IntRange
) {
    // An empty field is never flagged, so a cleared input shows no error until something invalid
    // is typed.
    val showsError = text.value.isNotEmpty() && !isValid
    // The supporting text shows the range bounds, so 1..60 displays as 1–60.
    OutlinedTextField(
        value = text.value,
        onValueChange = { text.value = it },
        label = { Text(label) },
        supportingText = { Text("${range.first}–${range.last}") },
        isError = showsError,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        singleLine = true
    )
}

@Composable
fun <T> FormContent(
    state: T,
    showSecondary: Boolean,
    onConfirm: (T) -> Unit,
    onSecondary: (() -> Unit)?,
    okLabel: @Composable RowScope.() -> Unit,
    cancelLabel: @Composable RowScope.() -> Unit,
    readLabel: @Composable RowScope.() -> Unit
) {
    // Two equal-width buttons appear only when the secondary row is requested and a secondary
    // handler exists. Otherwise a single button labeled by readLabel still confirms.
    if (showSecondary && onSecondary != null) {
        Row(modifier = Modifier.fillMaxWidth()) {
            TextButton(onClick = { onConfirm(state) }, modifier = Modifier.weight(1f), content = okLabel)
            TextButton(onClick = { onSecondary() }, modifier = Modifier.weight(1f), content = cancelLabel)
        }
    } else {
        TextButton(onClick = { onConfirm(state) }, content = readLabel)
    }
}

@Composable
fun ToolbarButtons(
    onFirst: () -> Unit,
    onSecond: () -> Unit,
    onThird: () -> Unit,
    active: Boolean,
    toggleIcon: @Composable (Boolean) -> Unit,
    secondIcon: @Composable () -> Unit,
    thirdIcon: @Composable () -> Unit
) {
    // Only the first icon receives the active flag, so it can draw a toggled look.
    IconButton(onClick = onFirst) { toggleIcon(active) }
    IconButton(onClick = onSecond, content = secondIcon)
    IconButton(onClick = onThird, content = thirdIcon)
}
