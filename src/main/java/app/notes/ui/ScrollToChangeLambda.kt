/*
 * Scrolls a text field's container so the cursor line is visible. It waits briefly, then maps the
 * selection end through the optional offset mapping into the laid-out text and gets the cursor
 * rectangle. After shifting the rectangle by spacing, it animates the scroll only when the cursor
 * plus verticalPadding lies past either edge of the viewport.
 */
package app.notes.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Scrolls so that the cursor of the text field stays inside the visible area.
class ScrollToChangeLambda(
    val offsetMapping: OffsetMapping?,
    val spacing: Float,
    val scrollState: ScrollState,
    val verticalPadding: Float,
    val layoutResultState: MutableState<TextLayoutResult?>,
    val viewportHeight: MutableIntState,
    val textFieldState: MutableState<TextFieldValue>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Without a layout or with a zero-height viewport there is nothing to measure against, so
        // the call ends at once.
        val result = layoutResultState.value ?: return
        if (viewportHeight.intValue == 0) return
        delay(16)
        // The selection is clamped to the raw text and then, once mapped, to the laid-out text, so
        // getCursorRect never gets an offset past either length.
        val selectionEnd = textFieldState.value.selection.end
            .coerceIn(0, textFieldState.value.text.length)
        val cursor = (offsetMapping?.originalToTransformed(selectionEnd) ?: selectionEnd)
            .coerceIn(0, result.layoutInput.text.text.length)
        val rect = runCatching { result.getCursorRect(cursor) }.getOrNull() ?: return
        val top = rect.top + spacing
        val bottom = rect.bottom + spacing
        val visibleTop = scrollState.value.toFloat()
        val visibleBottom = viewportHeight.intValue + visibleTop
        // With a viewport of 1000, a scroll of 200 and bottom plus padding at 1250, the bottom
        // edge check passes because 1250 > 1200. The target is then 250, which puts the cursor's
        // padded bottom at the viewport's bottom edge.
        val target = if (bottom + verticalPadding > visibleBottom) {
            (bottom + verticalPadding - viewportHeight.intValue).toInt()
        } else if (top - verticalPadding < visibleTop) {
            (top - verticalPadding).toInt()
        } else {
            null
        }
        if (target != null) {
            // The clamp keeps the target within 0 and maxValue.
            scrollState.animateScrollTo(target.coerceIn(0, scrollState.maxValue))
        }
    }
}
