/*
 * Places a three-slot top bar row. The start content sits at x 0 and the end content sits flush
 * right, both centered vertically within height. The middle slot's x follows alignment (center,
 * end, or after the start content), and its vertical offset follows verticalAlignment.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import kotlin.jvm.internal.Lambda

internal class CenteredLayoutLambda(private val placeable: Placeable, private val height: Int, private val trailing: Placeable, private val alignment: Arrangement.Horizontal, private val constraints: Long, private val leading: Placeable, private val layoutDirection: MeasureScope, private val verticalAlignment: Arrangement.Vertical, titleBaseline: Int
) : Lambda<Unit>(1), Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        val placeables = scope
        val start = placeable
        val startHeight = start.height
        // Centers the start content vertically; for example, height 64 and a start height of 48
        // give an offset of 8.
        val offsetY = (height - startHeight) / 2
        // Despite its name, offsetX holds the middle slot's vertical offset. It stays 0 (top) for
        // any vertical arrangement other than Center or Bottom.
        var offsetX = 0
        with(placeables) { start.place(0, offsetY) }
        val centerAlign = Arrangement.Center
        val isCenter = alignment == centerAlign
        val trailingPlace = trailing
        val leadingPlace = leading
        val constraintsValue = constraints
        var x: Int
        if (isCenter) {
            // Center in the full width, but shift so it neither overlaps the start nor the end content
            val maxW = Constraints(constraintsValue).maxWidth
            val trailW = trailingPlace.width
            x = (maxW - trailW) / 2
            val leftW = start.width
            // Example: with maxWidth 400, a middle width of 200 and a start width of 120, the
            // centered x is 100, which is below 120, so the slot is pushed to 120. If instead the
            // start is 40 and the end is 120, x stays 100, but 100 + 200 > 280, so x drops by 20
            // to 80.
            if (x < leftW) {
                x += leftW - x
            } else if (trailW + x > Constraints(constraintsValue).maxWidth - leadingPlace.width) {
                x += Constraints(constraintsValue).maxWidth - leadingPlace.width - (trailingPlace.width + x)
            }
        } else if (alignment == Arrangement.End) {
            // End alignment places the middle slot directly left of the end content.
            x = Constraints(constraintsValue).maxWidth - trailingPlace.width - leadingPlace.width
        } else {
            // Any other alignment uses the larger of the horizontal padding in pixels and the
            // start content's width.
            x = Math.max(with(layoutDirection) { TopBars.horizontalPadding.roundToPx() }, start.width)
        }
        val endAlign = verticalAlignment
        if (endAlign == centerAlign) {
            offsetX = (height - trailingPlace.height) / 2
        } else if (endAlign == Arrangement.Bottom) {
            offsetX = height - trailingPlace.height
        }
        with(placeables) { trailingPlace.place(x, offsetX) }
        with(placeables) { leadingPlace.place(Constraints(constraintsValue).maxWidth - leadingPlace.width, (height - leadingPlace.height) / 2) }
    }
}
