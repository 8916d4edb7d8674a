/*
 * Builds callbacks: one steps a font size down after overflowing layouts, and one maps slide
 * progress to an offset.
 */
package app.ui.panels

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

/** Lowers [fontSize] by [step] while the text overflows, never below [minSize]. */
fun shrinkOnOverflow(fontSize: MutableFloatState, minSize: Float, step: Float): (TextLayoutResult) -> Unit = { result ->
    if (result.hasVisualOverflow) {
        if (fontSize.floatValue > minSize) {
            // For example, 15 minus a step of 4 gives 11, which is clamped to a floor of 12.
            fontSize.floatValue = (fontSize.floatValue - step).coerceAtLeast(minSize)
        }
    }
}

/**
 * The x value is in dp, so distance 100 at fraction 0.5 plus base 8 gives 58.dp. The y value
 * passes through unchanged.
 */
fun slideOffset(distance: Float, state: SlideState, base: Float): Density.() -> IntOffset = {
    IntOffset((distance * state.fraction + base).dp.roundToPx(), state.y)
}
