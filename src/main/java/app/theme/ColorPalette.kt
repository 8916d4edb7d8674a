package app.theme

import androidx.compose.ui.graphics.Color

/** The colours of the focus screen's background: the pulsing rings and the two flower-coloured hills. */
data class ColorPalette(
    val primary: Color,
    val cornflower: Color,
    val petal: Color,
)
