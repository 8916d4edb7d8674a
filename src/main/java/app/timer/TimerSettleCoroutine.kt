/*
 * Settles the timer: a pending reason completes the session with that reason, and otherwise the
 * timer ticks once.
 */
package app.timer

class TimerSettleCoroutine(val timer: PomodoroTimer) : suspend () -> Unit {

    override suspend fun invoke() {
        val reasonSkip = timer.pending
        if (reasonSkip != null) {
            timer.completeSession(reasonSkip)
        } else {
            timer.tick()
        }
    }
}
