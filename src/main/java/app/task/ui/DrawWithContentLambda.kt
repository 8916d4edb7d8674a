package app.task.ui

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer

/**
 * Routes the node's content through the given layer instead of drawing it straight to the screen.
 */
internal class DrawWithContentLambda(
    private val painter: GraphicsLayer,
    private val variant: Int,
) : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        val layer = RecordLayerLambda(drawScope, variant)
        // Records the content into the layer, then draws the layer in its place
        with(drawScope) { painter.record(block = layer) }
        drawScope.drawLayer(painter)
    }
}
