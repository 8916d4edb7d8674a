/*
 * Holds a PomodoroTimer in a ViewModel and exposes its read-only state.
 */
package app.timer

import androidx.lifecycle.ViewModel

class FocusEngineViewModel(
    val engine: PomodoroTimer
) : ViewModel() {
    val stateFlow = engine.readOnlyState
}
