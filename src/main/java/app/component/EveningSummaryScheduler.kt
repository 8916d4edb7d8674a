package app.component

import com.calrotix.app.GroveApplication
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** Schedules (or cancels) the periodic evening-summary worker whenever its setting changes. */
class EveningSummaryScheduler(private val application: GroveApplication) {
    suspend fun observe() {
        // Repeated values are dropped, so an unrelated settings change does not re-enqueue. This
        // suspends for as long as the flow emits.
        application.settingsRepository.settingsStore
            .map { it.eveningSummaryEnabled }
            .distinctUntilChanged()
            .collect(
                ReminderToggleCollector(application, 3)
            )
    }
}
