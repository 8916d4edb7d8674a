/*
 * Reads the settings once and brings the water-reminder work in line with them, cancelling it when
 * disabled and enqueuing it at the configured interval otherwise. Later changes are not observed,
 * so it must be called again after settings change.
 */
package app.component

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.calrotix.app.GroveApplication
import com.calrotix.app.domain.model.AppSettings
import com.calrotix.app.reminder.WaterReminderWorker
import kotlinx.coroutines.flow.first
import java.util.concurrent.TimeUnit

private const val WATER_REMINDER_WORK = "grove_water_reminder"

/** Schedules (or cancels) the repeating water-drink reminder from the user's settings. */
class WaterReminderScheduler(private val application: GroveApplication) {
    suspend fun schedule() {
        val settings: AppSettings =
            application.settingsRepository.settingsStore.first()
        val enabled = settings.waterRemindersEnabled
        val minutes = settings.waterReminderIntervalMin
        val wm =
            WorkManager.getInstance(application)
        if (!enabled) {
            wm.cancelUniqueWork(WATER_REMINDER_WORK)
        } else {
            // UPDATE applies a changed interval to the existing work instead of adding another
            // job.
            wm.enqueueUniquePeriodicWork(
                WATER_REMINDER_WORK,
                ExistingPeriodicWorkPolicy.UPDATE,
                PeriodicWorkRequest.Builder(
                        WaterReminderWorker::class.java,
                        (if (minutes < 15) 15 else minutes).toLong(),
                        TimeUnit.MINUTES,
                    )
                    .build(),
            )
        }
    }
}
