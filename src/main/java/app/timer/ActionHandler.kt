/*
 * Dispatches a timer action string to the PomodoroTimer: it toggles pause, skips a running
 * non-work phase into work, or handles a deadline. A null or unrecognised action does nothing.
 */
package app.timer

internal suspend fun PomodoroTimer.handleAction(action: String?) {
    when (action) {
        "com.calrotix.app.timer.TOGGLE_PAUSE" -> if (_state.value.isPaused) resumeAfterCall() else checkExpired()
        "com.calrotix.app.timer.SKIP_BREAK" ->
            if (_state.value.phase == TimerStatus.RUNNING && _state.value.kind != TimerPhase.WORK && pending == null) {
                startPhase(TimerPhase.WORK, _state.value.settings.workMinutes)
            }
        "com.calrotix.app.timer.DEADLINE" -> pending?.let { completeSession(it) } ?: tick()
    }
}
