/*
 * Once a second, queues a command that either completes the pending session or checks call state.
 */
package app.timer

import android.os.SystemClock
import kotlinx.coroutines.delay

internal class TickerLoop(private val engine: PomodoroTimer) {
    suspend fun run() {
        while (true) {
            delay(1_000L)
            engine.submitCommand {
                val pending = engine.pending
                // Completion waits for the hold-off time; after a failure at time t, it waits
                // until t + 5000 ms.
                if (pending != null && SystemClock.elapsedRealtime() >= engine.elapsedSnapshotMs) engine.completeSession(pending)
                else engine.watchCallState()
            }
        }
    }
}
