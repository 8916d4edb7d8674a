/*
 * Builds a draw callback that outlines a vessel open at the top, wider there than at its base, and
 * fills it from the bottom by a progress fraction. It marks the fill's surface with a faint
 * circle. The colors are fixed when the callback is built, and the canvas size is read on every
 * draw.
 */
package app.habit.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.Path

@Composable
fun LeafProgressDraw(progress: Float, color: Color): (DrawScope) -> Unit {
    val fillColor = color.copy(alpha = 0.55f)
    val outlineColor = color
    return { drawScope ->
        val w = drawScope.size.width
        val h = drawScope.size.height
        val path = Path().apply {
            moveTo(w * 0.08f, 0f)
            lineTo(w * 0.20f, h)
            lineTo(w * 0.80f, h)
            lineTo(w * 0.92f, 0f)
        }
        if (progress > 0f) {
            // Values above 1 draw as full, and zero or negative progress draws only the outline.
            val p = progress.coerceAtMost(1f)
            val fillTop = h * (1f - p)
            // The fill edge follows the slanted sides, with taper growing from 0 at the top to
            // 0.12 at the bottom. At p = 0.5 the fill's top spans 0.14w to 0.86w before the inset.
            val taper = (fillTop / h) * 0.12f
            val inset = w * 0.03f
            val fillPath = Path().apply {
                moveTo(w * (0.08f + taper) + inset, fillTop)
                lineTo(w * (0.92f - taper) - inset, fillTop)
                lineTo(w * 0.80f - inset, h)
                lineTo(w * 0.20f + inset, h)
                close()
            }
            drawScope.drawPath(fillPath, fillColor)
            drawScope.drawCircle(
                color = outlineColor.copy(alpha = 0.35f),
                radius = w * 0.07f,
                center = Offset(((0.08f + taper) + (0.92f - taper)) * w / 2f, fillTop),
            )
        }
        // The 3px outline is drawn last so it lies over the fill.
        drawScope.drawPath(path, outlineColor, style = Stroke(3f))
    }
}
