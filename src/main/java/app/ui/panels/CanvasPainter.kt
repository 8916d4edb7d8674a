/*
 * Paints one of three full-size backgrounds into a draw scope, chosen by an integer kind and
 * colored from a palette. Kind 1 is a sky gradient under two ridges with darkened edges. Kind 2 is
 * a sun over three wave layers and a ground band. Any other kind falls back to background blobs.
 * Shapes are drawn back to front, so later calls cover earlier ones.
 */
package app.ui.panels

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.export2.drawWave

fun DrawScope.paintCanvas(kind: Int, palette: Palette) {
    when (kind) {
        1 -> {
            val width = size.width
            val height = size.height
            drawRect(Brush.verticalGradient(listOf(palette.skyTop, palette.skyBottom)))
            drawRidge(height, width, palette.midHills.copy(alpha = 0.85f), 0.74f, 0.07f)
            drawRidge(height, width, palette.nearHills, 0.82f, 0.06f)
            // Darkens the top and bottom edges.
            drawRect(
                Brush.verticalGradient(
                    listOf(
                        Color.Black.copy(alpha = 0.32f),
                        Color.Transparent,
                        Color.Transparent,
                        Color.Black.copy(alpha = 0.55f)
                    ),
                    startY = 0f,
                    endY = height
                ),
                topLeft = Offset.Zero,
                size = Size(width, height)
            )
        }
        2 -> {
            val width = size.width
            val height = size.height
            val center = Offset(0.8f * width, 0.16f * height)
            // Glow rings around the sun, widest first.
            for (idx in 3 downTo 1) {
                // For idx 3, 2 and 1 the ring has alpha 0.24, 0.16 and 0.08 and a radius of 0.3,
                // 0.2 and 0.1 of the height. The rings stack, so the glow is densest near the sun.
                drawCircle(palette.sun.copy(alpha = 0.08f * idx), radius = 0.1f * height * idx, center = center)
            }
            drawCircle(palette.sun, radius = height * 0.055f, center = center)
            drawWave(this, palette.farHills.copy(alpha = 0.55f), width, height, 0.62f, 0.05f, 0.2f)
            drawWave(this, palette.midHills.copy(alpha = 0.75f), width, height, 0.7f, 0.07f, 1.1f)
            drawWave(this, palette.nearHills, width, height, 0.8f, 0.09f, 2.3f)
            // The ground band fills the bottom 18 percent of the height, fading from the near hill
            // color down to the sky bottom color.
            val groundTop = 0.82f * height
            drawRect(
                Brush.verticalGradient(listOf(palette.nearHills, palette.skyBottom), startY = groundTop, endY = height),
                topLeft = Offset(0f, groundTop),
                size = Size(width, height - groundTop)
            )
        }
        else -> drawBackgroundBlobs(palette = palette)
    }
}
