/*
 * Handles each timer state for the service: a running state refreshes the notification, and any
 * other phase stops the foreground service and the service itself.
 */
package app.timer

import com.calrotix.app.presentation.timer.TimerService

class TimerStateCollector(
    val service: TimerService,
) : suspend (TimerState) -> Unit {

    override suspend fun invoke(state: TimerState) {
        // A state flagged as restoring is ignored.
        if (state.isRestoring) {
            return
        }
        when (state.phase) {
            TimerStatus.RUNNING -> {
                val notifier = service.notifier
                notifier.showNotification(state.kind, state.remainingSeconds, state.isPaused)
            }
            else -> {
                service.stopForeground(1)
                service.stopSelf()
            }
        }
    }
}
