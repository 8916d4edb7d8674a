package app.component

import com.calrotix.app.GroveApplication
import kotlinx.coroutines.flow.distinctUntilChanged

/** Schedules (or cancels) the daily update check from the update state store's flag. */
class UpdateStateObserver(private val application: GroveApplication) {
    /**
     * Kind 4 reaches the else branch of the collector, which is the update check. A repeated flag
     * value is dropped, so the daily job is not re-enqueued.
     */
    suspend fun observe() {
        application.updateStateStore.infoFlow
            .distinctUntilChanged()
            .collect(
                ReminderToggleCollector(application, 4)
            )
    }
}
