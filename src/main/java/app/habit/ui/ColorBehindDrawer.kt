/*
 * Implements a DrawScope lambda by hand; the line runs from Offset.Zero to the current width at y
 * = 0, so it follows every resize.
 */
package app.habit.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Draws a one-pixel line along the top edge. */
class ColorBehindDrawer(private val color: Color) : Function1<DrawScope, Unit> {
  override fun invoke(drawScope: DrawScope) {
      drawScope.drawLine(
          color, Offset.Zero, Offset(drawScope.size.width, 0f), strokeWidth = 1f
      )
  }
}
