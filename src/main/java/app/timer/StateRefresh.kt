/*
 * Runs the endless tick loop, suspending until the coroutine is cancelled.
 */
package app.timer

internal suspend fun PomodoroTimer.stateRefresh() {
    runTickLoop()
}
