package app.ui.scene

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * One cloud of a landscape scene centred on [center]: a large middle circle of [radius] with two
 * smaller ones on its sides, in translucent white.
 */
fun DrawScope.drawPuff(center: Offset, radius: Float) {
    val color = Color.White.copy(alpha = 0.8f)
    drawCircle(color, radius, center)
    drawCircle(color, radius * 0.7f, Offset(center.x - radius * 0.9f, center.y + radius * 0.25f))
    drawCircle(color, radius * 0.75f, Offset(center.x + radius * 0.9f, center.y + radius * 0.2f))
}
