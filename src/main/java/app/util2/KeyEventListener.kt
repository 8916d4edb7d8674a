/*
 * Compose key-input node that forwards the normal pass to onKeyCallback and the pre pass to
 * onKeyFallback; an unset callback reports the event as unconsumed.
 */
package app.util2

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyInputModifierNode

class KeyEventListener : Modifier.Node(), KeyInputModifierNode {
    var onKeyCallback: ((KeyEvent) -> Boolean)? = null
    var onKeyFallback: ((KeyEvent) -> Boolean)? = null

    override fun onKeyEvent(event: KeyEvent) =
        onKeyCallback?.invoke(event) ?: false

    override fun onPreKeyEvent(event: KeyEvent) =
        onKeyFallback?.invoke(event) ?: false
}
