/*
 * A WorkManager coroutine worker that asks the injected UpdateChecker to refresh when its data is
 * older than the minimum gap, then reports success once that call returns.
 */
package com.calrotix.app.data.update

import android.content.Context
import androidx.annotation.Keep
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.update.UpdateChecker

@Keep
class UpdateCheckWorker(
    context: Context,
    params: WorkerParameters,
    private val checker: UpdateChecker,
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        checker.refreshIfStale(maxAgeMillis = MIN_GAP_MS)
        return Result.success()
    }

    companion object {
        private const val WORK_NAME = "grove_update_check"
        /**
         * 12 × 60 × 60,000 = 43,200,000 ms, which is twelve hours.
         */
        private const val MIN_GAP_MS = 12L * 60L * 60_000L
    }
}
