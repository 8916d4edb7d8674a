/*
 * Makes a graphics-layer block that scales content horizontally by the given factor.
 */
package app.habit.ui

import androidx.compose.ui.graphics.GraphicsLayerScope

internal fun scaleLayerBlock(scale: Float): GraphicsLayerScope.() -> Unit = {
    scaleX = scale
}
