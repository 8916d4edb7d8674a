package app.timer

import android.os.SystemClock
import kotlinx.coroutines.delay

/**
 * Раз в секунду ставит в очередь команд таймера проверку дедлайна
 * (или обычный тик, если завершение сессии не ожидается).
 */
internal suspend fun PomodoroTimer.runTickLoop() {
    while (true) {
        delay(1000)
        submitCommand {
            val p = pending
            if (p != null) {
                // elapsedRealtime keeps counting through deep sleep and ignores wall-clock
                // changes. Before the deadline, this second does nothing.
                if (SystemClock.elapsedRealtime() >= elapsedSnapshotMs) completeSession(p)
            } else {
                tick()
            }
        }
    }
}
