/*
 * Sets the given view's keep-screen-on flag when the effect runs, then returns a ViewCleanupTask
 * built from the view and code 1.
 */
package app.timer

import android.view.View
import androidx.compose.runtime.DisposableEffectScope
import app.schedule.ViewCleanupTask

internal class KeepScreenOnEffect(@JvmField val view: View, @JvmField val keepScreenOn: Boolean) : (DisposableEffectScope) -> Any? {
    override fun invoke(DisposableEffect: DisposableEffectScope): Any? {
        view.setKeepScreenOn(keepScreenOn)
        return ViewCleanupTask(view, 1)
    }
}
