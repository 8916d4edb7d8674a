package app.util2

import android.view.KeyEvent
import app.context.Node

class KeyEventListener : Node(), StatsPeriod {
    var onKeyCallback: ((KeyEventWrapper) -> Boolean)? = null
    var onKeyFallback: ((KeyEventWrapper) -> Boolean)? = null

    /**
     * Returns false when no callback is set, so the event counts as unhandled.
     */
    override fun onKeyEvent(event: KeyEvent) =
        onKeyCallback?.invoke(KeyEventWrapper(event)) ?: false

    override fun onKeyPreIme(event: KeyEvent) =
        onKeyFallback?.invoke(KeyEventWrapper(event)) ?: false
}
