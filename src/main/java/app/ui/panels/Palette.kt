package app.ui.panels

import androidx.compose.ui.graphics.Color

/** The colours of the forest landscape: the sky's gradient, the sun, three ridges of hills and the ground. */
data class Palette(
    val skyTop: Color,
    val skyBottom: Color,
    val sun: Color,
    val farHills: Color,
    val midHills: Color,
    val nearHills: Color,
    val ground: Color,
)
