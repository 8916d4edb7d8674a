package app.ui.compose

import androidx.compose.ui.geometry.Offset

/** Tap handler that runs [callback] on every tap, wherever it lands. [kind] is kept as given. */
internal class ActionCallback2Handler(private val callback: Function0<*>, private val kind: Int) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        callback()
    }
}
