package app.ui.notes

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Puts [marker] before the selection and [closing] (the same marker unless given) after it; the
 * selection stays selected. With no selection the cursor lands between the two markers.
 */
fun wrapSelection(value: TextFieldValue, marker: String, closing: String = marker): TextFieldValue {
    val text = value.text
    val start = value.selection.min.coerceIn(0, text.length)
    val end = value.selection.max.coerceIn(0, text.length)
    val newText = text.substring(0, start) + marker + text.substring(start, end) + closing + text.substring(end)
    return value.copy(newText, TextRange(start + marker.length, end + marker.length))
}

/** Inserts [prefix] at the start of the cursor's line; the cursor keeps its place in the text. */
fun prefixLine(value: TextFieldValue, prefix: String): TextFieldValue {
    val text = value.text
    val cursor = value.selection.min.coerceIn(0, text.length)
    val lineStart = text.lastIndexOf('\n', cursor - 1) + 1
    val newText = text.substring(0, lineStart) + prefix + text.substring(lineStart)
    return value.copy(newText, TextRange(value.selection.start + prefix.length, value.selection.end + prefix.length))
}
