package brush

import androidx.compose.ui.graphics.Brush

/** A foreground drawn with a brush: its alpha, the packed bits of its solid colour, and the brush. */
interface BrushSupplier {
    val alpha: Float
    val defaultSize: Long
    val brush: Brush
}
