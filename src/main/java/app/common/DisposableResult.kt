package app.common

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The onDispose result of a DisposableEffect that added [entry] as an observer of [owner]'s
 * lifecycle: disposing removes it again. [kind] is the caller's id for the effect.
 */
class DisposableResult(
    val kind: Int,
    val owner: LifecycleOwner,
    val entry: LifecycleObserver,
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(entry)
    }
}
