/*
 * Reads the shared float ref at call time and returns it boxed as Any?.
 */
package app.export

import kotlin.jvm.internal.Ref

internal class FloatRefGetter(private val ref: Ref.FloatRef) : () -> Any? {
    override fun invoke(): Any? = ref.element
}
