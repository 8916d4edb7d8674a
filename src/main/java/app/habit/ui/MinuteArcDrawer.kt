/*
 * Draws a 3-pixel horizontal line across the full draw width, at the height
 * ColorPickerSection.minuteToDp gives for the minute within its hour.
 */
package app.habit.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.onboarding.ColorPickerSection

/** 在当前分钟对应的高度画一条横线。 */
class MinuteArcDrawer(
    val minute: Int,
    val color: Color,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // minute % 60 turns 75 into 15, while a negative minute stays negative.
        val y = with(drawScope) { ColorPickerSection.minuteToDp(minute % 60).toPx() }
        val start = Offset(0.0f, y)
        val end = Offset(drawScope.size.width, y)
        drawScope.drawLine(
            color = color,
            start = start,
            end = end,
            strokeWidth = 3.0f,
        )
    }
}
