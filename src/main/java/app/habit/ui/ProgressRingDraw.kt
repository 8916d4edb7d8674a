/*
 * Returns a draw callback for a progress ring: a full 3dp circle in the given color, with an
 * accent arc drawn over it.
 */
package app.habit.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

@Composable
fun ProgressRingDraw(color: Color, palette: HabitPalette, fraction: Float): (DrawScope) -> Unit {
    return { drawScope ->
        val stroke = Stroke(with(drawScope) { 3.dp.toPx() }, cap = StrokeCap.Round)
        drawScope.drawArc(color, 0f, 360f, false, style = stroke)
        // The arc starts at -90 degrees, the top, and sweeps clockwise, so a fraction of 0.25
        // covers 90 degrees.
        drawScope.drawArc(palette.accent, -90f, 360f * fraction, false, style = stroke)
    }
}
