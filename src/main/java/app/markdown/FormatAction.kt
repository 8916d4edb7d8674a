/*
 * Turns a numeric kind into one text edit on a captured TextFieldValue and passes the edited value
 * to the callback, so a toolbar can call it with no arguments. Most kinds delegate to
 * wrapSelection or prefixLine. The table and link kinds splice text at the selection start and set
 * a collapsed cursor themselves. Any kind outside 0..9 adds a numbered-list prefix.
 */
package app.markdown

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.notes.prefixLine
import app.ui.notes.wrapSelection

/* Applies one toolbar formatting action to the current field value */
class FormatAction(
    private val callback: (TextFieldValue) -> Unit,
    private val state: TextFieldValue,
    private val kind: Int       // 0..10
) : () -> Unit {
    /**
     * Edits the value captured at construction, not whatever the field holds when invoked.
     */
    override fun invoke() = when (kind) {
        0 -> callback(wrapSelection(state, "`"))
        1 -> callback(prefixLine(state, "- [ ] "))
        2 -> callback(prefixLine(state, "> "))
        3 -> {
            val text = state.text
            val cursor = state.selection.start.coerceIn(0, text.length)
            // start the block on its own line unless the cursor is already at a line start
            val lineBreak = if (cursor != 0 && text.getOrNull(cursor - 1) != '\n') "\n" else ""
            // '$' in the template marks where the cursor goes
            val caretOffset = "| $ |  |\n|---|---|\n|  |  |\n".indexOf("$")
            // Characters before '$' are unchanged by removing it, so caretOffset still points into
            // the first cell.
            val block = "| $ |  |\n|---|---|\n|  |  |\n".replace("$", "")
            val newText = text.substring(0, cursor) + lineBreak + block + text.substring(cursor)
            // Cursor 5 mid-line: the line break adds 1 and caretOffset is 2, so the cursor lands
            // at 8, just after the first cell's opening pipe and space.
            val newCursor = lineBreak.length + cursor + caretOffset
            callback(state.copy(newText, TextRange(newCursor, newCursor)))
        }
        4 -> {
            val text = state.text
            val cursor = state.selection.start
            val newText = text.substring(0, cursor) + "https://" + text.substring(cursor)
            // 8 is the length of the inserted prefix, leaving the cursor right after it.
            val newCursor = cursor + 8
            callback(state.copy(newText, TextRange(newCursor, newCursor)))
        }
        5 -> callback(prefixLine(state, "# "))
        6 -> callback(wrapSelection(state, "**"))
        7 -> callback(wrapSelection(state, "*"))
        8 -> callback(wrapSelection(state, "=="))
        9 -> callback(prefixLine(state, "- "))
        else -> callback(prefixLine(state, "1. "))
    }
}
