/*
 * Observes lifecycle events, and the kind decides how source and target are cast. Kind 0 expects a
 * Boolean state and an EditorViewModel. Other kinds expect a back-pressed dispatcher and an
 * Activity.
 */
package app.notes.ui

import android.app.Activity
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Lifecycle observers: saves the editor on stop when enabled (kind 0), and hands the activity's
 * back-invoked dispatcher to the back handler on create (other kinds).
 */
class LifecycleEventHandler(
    private val kind: Int,
    private val source: Any,
    private val target: Any,
) : LifecycleEventObserver {
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                // The save runs only on ON_STOP and only while the flag is true.
                if (event == Lifecycle.Event.ON_STOP && (source as MutableState<Boolean>).value) {
                    (target as EditorViewModel).save()
                }
            }

            else -> {
                // A mismatched kind and argument pair throws ClassCastException when the first
                // event arrives.
                val host = source as OnBackPressedDispatcher
                val activity = target as Activity
                if (event == Lifecycle.Event.ON_CREATE) {
                    // Activity.onBackInvokedDispatcher needs API 33 or higher.
                    val dispatcher: OnBackInvokedDispatcher = activity.onBackInvokedDispatcher
                    host.setOnBackInvokedDispatcher(dispatcher)
                }
            }
        }
    }
}
