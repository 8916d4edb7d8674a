package app.timer

import android.view.View
import app.schedule.ViewCleanupTask

/**
 * Sets the view's keep-screen-on flag when invoked and returns a ViewCleanupTask for the same
 * view.
 */
internal class KeepScreenOnEffect(@JvmField val view: View, @JvmField val keepScreenOn: Boolean) : (W.G_2) -> Any? {
    override fun invoke(DisposableEffect: W.G_2): Any? {
        view.setKeepScreenOn(keepScreenOn)
        return ViewCleanupTask(view, 1)
    }
}
