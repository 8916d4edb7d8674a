/*
 * Stores a Float into the shared ref and returns Unit; any non-Float value fails the cast.
 */
package app.export

import kotlin.jvm.internal.Ref

internal class FloatRefSetter(private val ref: Ref.FloatRef) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        ref.element = (value as Float).toFloat()
        return Unit
    }
}
