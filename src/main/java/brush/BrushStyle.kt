/*
 * Wraps a ShaderBrush and an alpha as a BrushSupplier, exposing it as brush and taking defaultSize
 * from Color.Unspecified's packed value.
 */
package brush

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush

data class BrushStyle(
    val value: ShaderBrush,
    override val alpha: Float
) : BrushSupplier {
    override val defaultSize: Long
        get() = Color.Unspecified.value.toLong()
    override val brush: Brush
        get() = value
}
