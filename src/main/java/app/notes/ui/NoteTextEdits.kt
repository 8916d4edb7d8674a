package app.notes.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.markdown.EditorHistory

/** Flips the first "[ ]" / "[x]" box of line [lineIndex] in [text]; other lines stay as they are. */
fun toggleCheckbox(lineIndex: Int, text: String): String {
    val lines = text.split('\n').toMutableList()
    val line = lines.getOrNull(lineIndex) ?: return text
    val box = line.indexOf('[')
    if (box < 0 || box + 3 > line.length) return text
    val flipped = when (line.substring(box, box + 3).lowercase()) {
        "[ ]" -> "[x]"
        "[x]" -> "[ ]"
        else -> return text
    }
    lines[lineIndex] = line.substring(0, box) + flipped + line.substring(box + 3)
    return lines.joinToString("\n")
}

/** An edit of the editor text: recorded in the history, shown, and handed to the view model as draft. */
internal fun update(history: EditorHistory, viewModel: EditorViewModel, state: MutableState<TextFieldValue>, value: TextFieldValue) {
    history.pushState(value)
    state.value = value
    viewModel.setDraftBody(value.text)
}
