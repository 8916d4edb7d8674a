/*
 * Decides, each time WorkManager runs it, whether to post the weekly summary notification. doWork
 * reads the settings once, then returns success early unless the summary is enabled, today is the
 * seventh day of the current week, the hour is at least 19, and the stored week marker differs
 * from this week's start. Only when every check passes does it call notify and then store the week
 * start, so repeat runs in the same week do nothing. notify sets up a low-importance channel and a
 * notification whose tap opens MainActivity carrying ROUTE.
 */
package com.calrotix.app.reminder

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.calrotix.app.MainActivity
import com.calrotix.app.R
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.flow.first
import repository.SettingsRepository
import util.startOfWeek

/**
 * Weekly summary notification. If the week ends today, it is evening, and
 * this week hasn't been shown yet: posts the notification and marks the week.
 */
@HiltWorker
class WeeklySummaryWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val settingsRepository: SettingsRepository
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val settings = settingsRepository.settingsStore.first()

        if (!settings.weeklySummaryEnabled) return Result.success()

        val today = LocalDate.now()
        // The week start depends on weekStartMonday; with a Monday start, weekStart plus 6 is
        // Sunday, so only Sundays pass the next check.
        val weekStart = today.startOfWeek(settings.weekStartMonday)
        // Only on the real last day of the week.
        if (today != weekStart.plusDays(6)) return Result.success()
        // Runs before 19:00 return without writing the marker, so a later run on the same evening
        // can still post.
        if (LocalTime.now().hour < EVENING_HOUR) return Result.success()

        val prefs = applicationContext
            .getSharedPreferences("grove_activity", Context.MODE_PRIVATE)
        // The marker holds a week start as an epoch day; a new week has a different start day, so
        // it passes this check again.
        if (prefs.getLong(KEY_LAST_WEEK, 0L) == weekStart.toEpochDay()) {
            return Result.success()
        }

        notify(applicationContext)
        // The marker is written only after notify returns, so an exception while posting leaves
        // the week unmarked for a retry; apply persists asynchronously.
        prefs.edit().putLong(KEY_LAST_WEEK, weekStart.toEpochDay()).apply()
        return Result.success()
    }

    private fun notify(context: Context) {
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nm.createNotificationChannel(
            NotificationChannel(
                CHANNEL,
                context.getString(R.string.weekly_channel),
                NotificationManager.IMPORTANCE_LOW
            )
        )
        val body = context.getString(R.string.weekly_notification_body)
        // NOTIF_ID doubles as the request code; with FLAG_UPDATE_CURRENT, an existing matching
        // PendingIntent gets these extras replaced.
        val tap = PendingIntent.getActivity(
            context, NOTIF_ID,
            Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("grove.notification.route", ROUTE),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notification = NotificationCompat.Builder(context, CHANNEL).run {
            setSmallIcon(R.drawable.ic_notification)
            setContentTitle(context.getString(R.string.weekly_notification_title))
            setContentText(body)
            setStyle(NotificationCompat.BigTextStyle().bigText(body))
            setPriority(NotificationCompat.PRIORITY_LOW)
            setContentIntent(tap)
            setAutoCancel(true)
            build()
        }
        nm.notify(NOTIF_ID, notification)
    }

    /**
     * NOTIF_ID, CHANNEL and ROUTE are public, while the marker key and hour threshold are private
     * to this worker.
     */
    companion object {
        const val NOTIF_ID = 90003
        const val CHANNEL = "weekly_summary"
        const val ROUTE = "weekly"

        private const val WORK_NAME = "grove_weekly_summary"
        private const val KEY_LAST_WEEK = "last_weekly_summary"
        private const val EVENING_HOUR = 19
    }
}
