/*
 * Layer recording block that, when run, draws the captured ContentDrawScope's content, so the
 * layer records exactly that.
 */
package app.task.ui

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class RecordLayerLambda(
    private val drawScope: ContentDrawScope,
    private val variant: Int,
) : (DrawScope) -> Unit {
    override fun invoke(recordScope: DrawScope) {
        drawScope.drawContent()
    }
}
