/*
 * Toggles a checkbox when a tap lands on its "[ ]" or "[x]" marker near the start of a line,
 * checking every press on the editor. Layout queries use displayed text, so offsetMapping turns
 * line starts into stored-text offsets and turns the marker's stored range back into displayed
 * offsets. The press must be released unconsumed and within the touch slop before toggleCheckbox
 * rewrites the text and update receives it along with the history and view model.
 */
package app.notes.ui

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.markdown.EditorHistory

internal suspend fun AwaitPointerEventScope.ChecklistToggleAction(
    offsetMapping: OffsetMapping?,
    textFieldValueState: MutableState<TextFieldValue>,
    textHistory: EditorHistory,
    viewModel: EditorViewModel,
    layoutResultState: MutableState<TextLayoutResult?>,
) {
    while (true) {
        val down = awaitFirstDown(requireUnconsumed = true)
        val layout = layoutResultState.value ?: continue
        // The press is measured from a point 20dp right of and 8dp below the origin, and presses
        // left of or above that point are ignored.
        val dx = down.position.x - 20.dp.toPx()
        val dy = down.position.y - 8.dp.toPx()
        if (dx < 0f || dy < 0f) continue
        val line = runCatching {
            layout.getLineForVerticalPosition(dy)
        }.getOrNull() ?: continue
        // The layout reports displayed offsets, so when a mapping exists the line start is
        // converted back to an offset in the stored text.
        var offset = layout.getLineStart(line)
        if (offsetMapping != null) {
            offset = offsetMapping.transformedToOriginal(offset)
        }
        // Determine line containing the tapped offset in the original text
        var lineIndex = 0
        // Counting the newlines before the offset gives the zero-based line: in "a\nb\n[ ] c" at
        // offset 4, the prefix "a\nb\n" holds two newlines, so lineIndex is 2.
        val before = textFieldValueState.value.text.take(offset)
        for (idx in 0 until before.length) {
            if (before[idx] == '\n') lineIndex++
        }
        val lines = textFieldValueState.value.text.split('\n')
        val tappedLine = lines.getOrNull(lineIndex) ?: continue
        // The search runs back from offset - 1. For offset 4 in that text, index 3 is a newline,
        // so lineStart is 4.
        val pivot = (offset - 1).coerceAtLeast(0)
        val lineStart = textFieldValueState.value.text.lastIndexOf('\n', pivot) + 1
        if (offset <= lineStart + 6) {
            // The first '[' must be within the line's first seven characters, and the line must
            // contain an empty marker or a checked one in either letter case.
            val ckb = tappedLine.indexOf('[')
            if (ckb in 0..6 && (tappedLine.contains("[ ]") || tappedLine.contains("[x]", ignoreCase = true))) {
                // This spans the three marker characters in the stored text, and both ends are
                // mapped to displayed offsets before the layout is queried.
                var cStart = lineStart + ckb
                var cEnd = cStart + 3
                if (offsetMapping != null) {
                    cStart = offsetMapping.originalToTransformed(cStart)
                    cEnd = offsetMapping.originalToTransformed(cEnd)
                }
                val boxBefore = layout.getBoundingBox(cStart)
                val afterX = layout.getHorizontalPosition(cEnd, true)
                val left = minOf(boxBefore.left, afterX)
                val right = maxOf(boxBefore.left, afterX)
                if (dx in left..right) {
                    // Toggle only on a tap: released without being consumed or moved past the touch slop
                    var released = false
                    while (true) {
                        val event = awaitPointerEvent(PointerEventPass.Initial)
                        val change = event.changes.firstOrNull { it.id == down.id }
                        // A lost pointer, a change consumed elsewhere or movement past the touch
                        // slop ends the wait without toggling, so a drag that starts on a marker
                        // changes nothing.
                        if (change == null || change.isConsumed ||
                            (change.position - down.position).getDistance() > viewConfiguration.touchSlop
                        ) {
                            break
                        }
                        if (!change.pressed) {
                            released = true
                            break
                        }
                    }
                    if (released) {
                        // currentEvent is the event that reported the release, and consuming it
                        // marks the release as handled for later handlers.
                        currentEvent.changes.firstOrNull { it.id == down.id }?.consume()
                        val updated = toggleCheckbox(lineIndex, textFieldValueState.value.text)
                        val newValue = textFieldValueState.value.copy(
                            text = updated,
                            selection = textFieldValueState.value.selection,
                        )
                        update(textHistory, viewModel, textFieldValueState, newValue)
                    }
                }
            }
        }
    }
}
