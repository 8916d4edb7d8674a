/*
 * Restores a scroll position from a saved fraction after a short pause. The expansion flag picks
 * which scroll state moves and which saved fraction it uses.
 */
package app.notes.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal class AnimateScrollProgress(
    private val expandedScrollState: ScrollState,
    private val collapsedScrollState: ScrollState,
    private val isExpanded: MutableState<Boolean>,
    private val expandedState: MutableState<Float>,
    private val collapsedState: MutableState<Float>,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        // Both choices are read before the delay, so toggling expansion during the wait does not
        // change them.
        val target = if (isExpanded.value) expandedScrollState else collapsedScrollState
        val progress = if (isExpanded.value) expandedState.value else collapsedState.value
        delay(120L)
        // Scroll to the stored fraction of the current scroll range.
        if (target.maxValue > 0) {
            // Example: progress 0.5 with maxValue 800 gives 400; clamping keeps fractions outside
            // 0..1 inside the range.
            val updateTo = (progress * target.maxValue).toInt().coerceIn(0, target.maxValue)
            // scrollBy is relative, so from value 100 it moves by 300 to reach 400.
            target.scrollBy((updateTo - target.value).toFloat())
        }
    }
}
