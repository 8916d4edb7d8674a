package app.timer

class TimerStartCoroutine(val timer: PomodoroTimer) : suspend () -> Unit {

    override suspend fun invoke() {
        // Nothing runs while a pending reason is set.
        if (timer.pending == null) {
            if (timer.state.value.phase == TimerStatus.RUNNING && timer.state.value.kind == TimerPhase.WORK) {
                timer.runTickLoop()
            } else {
                // Any state other than a running work phase falls back to idle.
                timer.resetToIdle(true, false)
            }
        }
    }
}
