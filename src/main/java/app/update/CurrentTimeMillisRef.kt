/*
 * Supplies the current wall-clock time in milliseconds as a function object.
 */
package app.update

object CurrentTimeMillisRef : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
