/*
 * Pairs a width and a height; ORIGINAL leaves both dimensions undefined.
 */
package app.ui.dimension

import app.dimension.Dimension

data class Size(val width: Dimension, val height: Dimension) {
    companion object {
        @JvmField
        val ORIGINAL = Size(UndefinedDimension.UNDEFINED, UndefinedDimension.UNDEFINED)
    }
}
