/*
 * Runs background sync through WorkManager: a three-hourly periodic job and a delayed one-off
 * push, both requiring a network connection and both calling SyncManager.sync(). Each companion
 * function enqueues unique work by name, so repeated calls keep or replace the existing request
 * rather than stacking duplicates. doWork turns a failed sync into a retry. A tagged delayed push
 * first asks SyncScheduler whether changes are pending, and succeeds without syncing if none are.
 */
package com.calrotix.app.data.remote

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.TimeUnit

@HiltWorker
class SyncWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val syncManager: SyncManager,
    private val scheduler: SyncScheduler,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // Delayed pushes are tagged; only do the work if edits still pending.
        if (tags.contains(TAG_SOON) && !scheduler.hasPendingChanges()) return Result.success()
        // A failed sync makes WorkManager retry this run with backoff; otherwise the run counts as
        // done.
        return if (syncManager.sync().isFailure) Result.retry() else Result.success()
    }

    companion object {
        private const val WORK_NAME = "grove_sync"
        private const val WORK_NAME_SOON = "grove_sync_soon"
        /**
         * This tag lets doWork tell delayed pushes from periodic runs, and untagged periodic runs
         * sync regardless of pending edits.
         */
        private const val TAG_SOON = "grove_sync_soon_tag"

        /** Periodic background catch-up: runs only on a network connection. */
        fun schedule(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val work = PeriodicWorkRequestBuilder<SyncWorker>(3, TimeUnit.HOURS)
                .setConstraints(constraints)
                .build()
            // KEEP leaves an already scheduled periodic job in place, so repeated calls do not
            // reset its three-hour cycle.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, work,
            )
        }

        /**
         * Delayed one-off push. A fresh request replaces the pending
         * one (cancelAndEnqueue) so each edit restarts the countdown.
         */
        fun scheduleSoon(context: Context, delaySeconds: Long, cancelAndEnqueue: Boolean) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            // Example: with delaySeconds 30 and REPLACE, an edit at 0s and another at 20s yield
            // one push near 50s.
            val work = OneTimeWorkRequestBuilder<SyncWorker>()
                .setInitialDelay(delaySeconds, TimeUnit.SECONDS)
                .addTag(TAG_SOON)
                .setConstraints(constraints)
                .build()
            WorkManager.getInstance(context).enqueueUniqueWork(
                WORK_NAME_SOON,
                // Otherwise never cancel an in-flight push mid-request: let it
                // finish.
                if (cancelAndEnqueue) ExistingWorkPolicy.REPLACE else ExistingWorkPolicy.KEEP,
                work,
            )
        }
    }
}
