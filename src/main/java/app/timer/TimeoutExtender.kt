package app.timer

import android.os.SystemClock

/**
 * Adds [minutes] (1 to 1440) to the running WORK phase.
 *
 * Does nothing unless the timer is RUNNING a WORK phase with nothing pending, when [tick]
 * returns true, or when the new total of seconds would overflow an Int.
 */
internal suspend fun PomodoroTimer.extendTimeout(minutes: Int) {
    val current = state.value
    if (minutes !in 1..1440 || current.phase != TimerStatus.RUNNING) return
    if (current.kind != TimerPhase.WORK || pending != null) return

    // Sync the state first; a true result ends the call.
    if (tick()) return

    val synced = state.value

    // toLong before multiplying; 1440 minutes give 86,400,000 ms.
    val addMs = minutes.toLong() * 60_000L
    // minutes * 60 is at most 86,400, so only the sum can overflow.
    if (synced.totalSeconds > Int.MAX_VALUE - minutes * 60) return

    // Paused: only the remaining time grows. Running: the deadline moves and the remaining time is
    // recomputed from it.
    if (synced.isPaused) {
        remainingMs += addMs
    } else {
        deadlineMs += addMs
        remainingMs = deadlineMs - SystemClock.elapsedRealtime()
    }

    publishState(
        synced.copy(
            totalSeconds = synced.totalSeconds + minutes * 60,
            remainingSeconds = PomodoroTimer.toSecondsCeil(remainingMs)
        )
    )
    scheduleAlarm()
}
