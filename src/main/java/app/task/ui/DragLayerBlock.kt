package app.task.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.graphics.GraphicsLayerScope

/** graphicsLayer block of the dragged task row: the row moves down by the drag offset in [offset]. */
class DragLayerBlock(private val offset: MutableFloatState) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.translationY = offset.floatValue
    }
}
