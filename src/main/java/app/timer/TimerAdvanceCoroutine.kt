/*
 * Runs one advance step: a paused timer resumes after a call, and otherwise expiry is checked.
 */
package app.timer

class TimerAdvanceCoroutine(val timer: PomodoroTimer) : suspend () -> Unit {

    override suspend fun invoke() {
        if (timer.state.value.isPaused) {
            timer.resumeAfterCall()
        } else {
            timer.checkExpired()
        }
    }
}
