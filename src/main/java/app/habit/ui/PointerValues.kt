package app.habit.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Pointer values for Java callers, which can't name the members of Compose's inline classes
 * ([Offset], [androidx.compose.ui.unit.IntSize]).
 */
object PointerValues {
    /** The y coordinate of [offset], a boxed [Offset]. */
    @JvmStatic
    fun y(offset: Any): Float = (offset as Offset).y

    /** The size of [scope]'s pointer input area, packed as IntSize packs it: width high, height low. */
    @JvmStatic
    fun packedSize(scope: PointerInputScope): Long {
        val size = scope.size
        return (size.width.toLong() shl 32) or (size.height.toLong() and 0xFFFFFFFFL)
    }
}
