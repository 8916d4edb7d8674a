/*
 * Runs the engine's command loop: it applies settings once, then runs each queued command in
 * order. A failure sets storageError instead of ending the loop.
 */
package app.timer

import android.os.SystemClock

internal class SessionRunner(private val engine: PomodoroTimer) {
    suspend fun run() {
        try {
            engine.applyPomodoroSettings()
        } catch (_: Exception) {
            engine.state.value = engine.state.value.copy(storageError = true)
        }
        for (command in engine.commands) try {
                // Until the engine reports restored, settings are reapplied before every command.
                if (!engine.restored) engine.applyPomodoroSettings()
                command.action()
            } catch (_: Exception) {
                engine.state.value = engine.state.value.copy(storageError = true)
                // Hold off the next completion attempt for five seconds after a failed command.
                engine.elapsedSnapshotMs = SystemClock.elapsedRealtime() + 5_000L
            } finally {
                // Called after every command, whether its action succeeded or threw.
                command.finished()
            }
    }
}
