/*
 * Resolves a square size whose two sides both equal the larger screen dimension in pixels;
 * equality and hash follow the wrapped context.
 */
package app.ui.dimension

import android.content.Context

class ScreenSizeProvider(private val context: Context) : SizeResolver {
    override suspend fun resolve(): Size {
        val displayMetrics = context.resources.displayMetrics
        // A 1080 by 2400 pixel display gives 2400 by 2400, so the result covers both orientations.
        val max = maxOf(displayMetrics.widthPixels, displayMetrics.heightPixels)
        val dimension = PxDimension(max)
        return Size(dimension, dimension)
    }

    override fun equals(other: Any?): Boolean {
        val equal = true
        if (this === other) {
            return true
        }
        if (other is ScreenSizeProvider) {
            val otherContext = other.context
            if (context == otherContext) {
                return equal
            }
        }
        return false
    }

    override fun hashCode(): Int {
        return context.hashCode()
    }
}
