package app.ui.panels

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Fills the area below a ridge of five peaks: the valleys sit at [base] * [height] and the peaks
 * rise [rise] * [height] above them.
 */
fun DrawScope.drawRidge(height: Float, width: Float, color: Color, base: Float, rise: Float) {
    val path = Path()
    val step = width / 10f
    path.moveTo(0f, height)
    for (i in 0..10) {
        // Odd points are peaks, even points valleys.
        val top = if (i % 2 == 1) base - rise else base
        path.lineTo(i * step, top * height)
    }
    path.lineTo(width, height)
    path.close()
    drawPath(path = path, color = color)
}

/** The plain background: the sky's lower colour with soft circles of the other colours. */
fun DrawScope.drawBackgroundBlobs(palette: Palette) {
    drawRect(palette.skyBottom)
    val r = size.minDimension
    drawCircle(palette.skyTop.copy(alpha = 0.6f), radius = 0.45f * r, center = Offset(0.15f * size.width, 0.1f * size.height))
    drawCircle(palette.sun.copy(alpha = 0.35f), radius = 0.3f * r, center = Offset(0.85f * size.width, 0.3f * size.height))
    drawCircle(palette.farHills.copy(alpha = 0.4f), radius = 0.5f * r, center = Offset(0.3f * size.width, 0.95f * size.height))
}
