/*
 * Turns each Boolean from an upstream flow into starting or stopping one background job, the job
 * fixed per instance by kind. Callers apply distinctUntilChanged first, so emit runs on the first
 * value and afterwards only when the value flips. Each WorkManager branch cancels its unique work
 * name on false and enqueues unique periodic work under that name on true, so a repeated true
 * never creates a second copy of the job.
 */
package app.component

import android.content.Intent
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.calrotix.app.GroveApplication
import com.calrotix.app.data.update.UpdateCheckWorker
import com.calrotix.app.presentation.timer.TimerService
import com.calrotix.app.reminder.ComebackReminderWorker
import com.calrotix.app.reminder.EveningSummaryWorker
import com.calrotix.app.reminder.WeeklySummaryWorker
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.TimeUnit

/**
 * These unique names key both enqueue and cancel; renaming one leaves any job already scheduled
 * under the old name beyond the reach of the cancel below.
 */
private const val UPDATE_CHECK_WORK = "grove_update_check"
private const val EVENING_SUMMARY_WORK = "grove_evening_summary"
private const val WEEKLY_SUMMARY_WORK = "grove_weekly_summary"
private const val COMEBACK_REMINDER_WORK = "grove_comeback_reminder"

/**
 * Collects a boolean Flow and starts/stops (or re-schedules) the matching background job, chosen
 * by [kind]: 0 the timer service, 1 the comeback reminder, 2 the weekly summary, 3 the evening
 * summary, anything else the update check.
 */
class ReminderToggleCollector(
    private val application: GroveApplication,
    private val kind: Int,
) : FlowCollector<Boolean> {

    /**
     * The enqueue and cancel calls return an Operation that is not awaited, so emit returns before
     * WorkManager has applied the change.
     */
    override suspend fun emit(value: Boolean) {
        when (kind) {
            0 -> {
                if (value) {
                    // The start can be refused with an exception, for example while the app is in
                    // the background; catching both keeps the exception from ending the collecting
                    // coroutine and with it the observation.
                    try {
                        application.startForegroundService(
                            Intent(application, TimerService::class.java)
                        )
                    } catch (_: IllegalStateException) {
                        // Start refused; ignored.
                    } catch (_: SecurityException) {
                        // Start refused; ignored.
                    }
                } else {
                    // Stopping a service that is not running just returns false, so a false first
                    // value does no harm.
                    application.stopService(Intent(application, TimerService::class.java))
                }
            }

            1 -> {
                val wm = WorkManager.getInstance(application)
                if (!value) {
                    wm.cancelUniqueWork(COMEBACK_REMINDER_WORK)
                } else {
                    // KEEP leaves an already enqueued reminder untouched, so the true emitted
                    // again on each new collection does not restart its one-day period.
                    wm.enqueueUniquePeriodicWork(
                        COMEBACK_REMINDER_WORK,
                        ExistingPeriodicWorkPolicy.KEEP,
                        PeriodicWorkRequest.Builder(
                            ComebackReminderWorker::class.java,
                            1,
                            TimeUnit.DAYS,
                        ).build(),
                    )
                }
            }

            2 -> {
                val wm = WorkManager.getInstance(application)
                if (!value) {
                    wm.cancelUniqueWork(WEEKLY_SUMMARY_WORK)
                } else {
                    // UPDATE replaces the request of existing work under this name instead of
                    // adding a second job; 15 minutes is the shortest period WorkManager allows.
                    wm.enqueueUniquePeriodicWork(
                        WEEKLY_SUMMARY_WORK,
                        ExistingPeriodicWorkPolicy.UPDATE,
                        PeriodicWorkRequest.Builder(
                            WeeklySummaryWorker::class.java,
                            15,
                            TimeUnit.MINUTES,
                        ).build(),
                    )
                }
            }

            3 -> {
                val wm = WorkManager.getInstance(application)
                if (!value) {
                    wm.cancelUniqueWork(EVENING_SUMMARY_WORK)
                } else {
                    // Same pattern as the weekly summary: UPDATE keeps one job under the name,
                    // repeating every 15 minutes.
                    wm.enqueueUniquePeriodicWork(
                        EVENING_SUMMARY_WORK,
                        ExistingPeriodicWorkPolicy.UPDATE,
                        PeriodicWorkRequest.Builder(
                            EveningSummaryWorker::class.java,
                            15,
                            TimeUnit.MINUTES,
                        ).build(),
                    )
                }
            }

            else -> {
                // Reached by every kind outside 0 to 3, such as the 4 passed by the update-state
                // observer.
                val wm = WorkManager.getInstance(application)
                if (!value) {
                    wm.cancelUniqueWork(UPDATE_CHECK_WORK)
                } else {
                    // The daily check runs only while a network connection is available, and KEEP
                    // preserves an existing schedule rather than restarting it.
                    wm.enqueueUniquePeriodicWork(
                        UPDATE_CHECK_WORK,
                        ExistingPeriodicWorkPolicy.KEEP,
                        PeriodicWorkRequest.Builder(UpdateCheckWorker::class.java, 1, TimeUnit.DAYS)
                            .setConstraints(
                                Constraints.Builder()
                                    .setRequiredNetworkType(NetworkType.CONNECTED)
                                    .build()
                            )
                            .build(),
                    )
                }
            }
        }
    }
}
