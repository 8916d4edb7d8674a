/*
 * A function object whose kind picks its job: 0 clears the offer from an UpdateInfo, and any other
 * value yields a 150 ms fade-in.
 */
package app.update

import app.model.UpdateInfo
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn

class NavTransitionSpec(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> (p as UpdateInfo).copy(offer = null)
        else -> fadeIn(tween(150))
    }
}
