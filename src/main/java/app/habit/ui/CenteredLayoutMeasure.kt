/*
 * Measures the single child with the incoming constraints and reports the child's full width but a
 * height 12dp shorter, clamped at zero.
 */
package app.habit.ui

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

/** Reports a height 12dp shorter than the measured content, never below zero. */
internal val centeredLayoutMeasure: MeasureScope.(Measurable, Constraints) -> MeasureResult = { measurable, constraints ->
    val placeable = measurable.measure(constraints)
    val overlap = 12.dp.roundToPx()
    val height = (placeable.height - overlap).coerceAtLeast(0)
    layout(placeable.width, height) {
        // The child is placed unshifted at the top-left, so its lowest 12dp extend past the
        // reported bounds. A child shorter than 12dp gets height 0 and overflows entirely.
        placeable.place(0, 0)
    }
}
