package app.account

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

// One observer type for several lifecycle reactions; kind selects which one runs on target.
internal class LifecycleStateObserver(
    private val target: Any,
    private val kind: Int
) : LifecycleEventObserver {

    /**
     * The casts are unchecked. A target that does not match its kind throws ClassCastException on
     * the first event that reaches the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        when (kind) {
            0 -> {
                // Only ON_RESUME clears the flag. Nothing here sets it back to true.
                if (event == Lifecycle.Event.ON_RESUME) {
                    (target as MutableState<Boolean>).value = false
                }
            }
            1 -> {
                (target as (Lifecycle.Event) -> Any?).invoke(event)
            }
            2 -> {
                val controller = target as Z1.D_2
                controller.r = event.targetState
                // r is updated on every event, but the entries only while c is non-null.
                if (controller.c != null) {
                    for (entry in controller.g as Iterable<Z1.m_2>) {
                        entry.d = event.targetState
                        entry.i()
                    }
                }
            }
            else -> {
                val registry = target as i2.d_2
                // Events other than ON_START and ON_STOP leave c unchanged.
                if (event == Lifecycle.Event.ON_START) {
                    registry.c = true
                } else if (event == Lifecycle.Event.ON_STOP) {
                    registry.c = false
                }
            }
        }
    }
}
