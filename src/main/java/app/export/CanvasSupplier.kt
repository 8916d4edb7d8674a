/*
 * Reads the shared canvas ref anew on each call, so later reassignments are seen; the cast
 * requires it non-null.
 */
package app.export

import android.graphics.Canvas
import kotlin.jvm.internal.Ref

internal class CanvasSupplier(private val ref: Ref.ObjectRef<Canvas?>) : () -> Any? {
    override fun invoke(): Any? = ref.element as Canvas
}
