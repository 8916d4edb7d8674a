/*
 * A shared factory that creates a new EmittableText on each call.
 */
package app.ui.text

object NewInstanceFactory : () -> EmittableText {
    override fun invoke(): EmittableText = EmittableText()
}
