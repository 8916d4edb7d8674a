package app.component

import com.calrotix.app.GroveApplication
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** Schedules (or cancels) the daily comeback reminder whenever its setting changes. */
class ComebackReminderScheduler(private val application: GroveApplication) {
    suspend fun observe() {
        // Repeated values are dropped, so an unrelated settings change does not re-enqueue. This
        // suspends for as long as the flow emits.
        application.settingsRepository.settingsStore
            .map { it.comebackRemindersEnabled }
            .distinctUntilChanged()
            .collect(
                ReminderToggleCollector(application, 1)
            )
    }
}
