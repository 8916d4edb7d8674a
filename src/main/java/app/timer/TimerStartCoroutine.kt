package app.timer

class TimerStartCoroutine(val timer: PomodoroTimer) : suspend () -> Unit {

    override suspend fun invoke() {
        // Nothing runs while a pending reason is set.
        if (timer.pending == null) {
            if (timer.state.value.phase == TimerStatus.RUNNING && timer.state.value.kind == TimerPhase.WORK) {
                // The tick loop runs beside the command queue (a loop inside a command would hold
                // the queue); scheduleAlarm restarts it and re-arms the deadline.
                timer.scheduleAlarm()
            } else {
                // Any state other than a running work phase falls back to idle.
                timer.resetToIdle(true, false)
            }
        }
    }
}
