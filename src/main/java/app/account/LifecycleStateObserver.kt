@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.account

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.savedstate.SavedStateRegistry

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
                val controller = target as NavController
                controller.hostLifecycleState = event.targetState
                // hostLifecycleState is updated on every event, but the entries only while a graph is set
                // (a current destination exists only then).
                if (controller.currentDestination != null) {
                    for (entry in controller.currentBackStack.value as Iterable<NavBackStackEntry>) {
                        entry.handleLifecycleEvent(event)
                    }
                }
            }
            else -> {
                val registry = target as SavedStateRegistry
                // Events other than ON_START and ON_STOP leave isAllowingSavingState unchanged.
                if (event == Lifecycle.Event.ON_START) {
                    registry.isAllowingSavingState = true
                } else if (event == Lifecycle.Event.ON_STOP) {
                    registry.isAllowingSavingState = false
                }
            }
        }
    }
}
