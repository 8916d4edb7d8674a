/*
 * A WorkManager coroutine worker that posts one water reminder when the day's water habit is still
 * short of its target. doWork checks, in order, the settings switch, the local hour, the first
 * WATER habit, whether that habit is scheduled today, and today's completion total. It calls
 * notify only when every check passes. Each of its returns reports success, so a skipped run is
 * not retried. Hilt supplies the repositories through assisted injection.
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
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.calrotix.app.MainActivity
import com.calrotix.app.R
import com.calrotix.app.domain.model.HabitKind
import com.calrotix.app.domain.repository.HabitRepository
import repository.SettingsRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.flow.first

@HiltWorker
class WaterReminderWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val habitRepository: HabitRepository,
    private val settingsRepository: SettingsRepository,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val settings = settingsRepository.settingsStore.first()
        if (!settings.waterRemindersEnabled) return Result.success()
        val now = LocalTime.now()
        // Reminders post only from 07:00 through 22:59: 06:59 and 23:00 are skipped.
        if (now.hour < 7 || now.hour >= 23) return Result.success()
        // Only the first WATER habit found is considered.
        val habit = habitRepository.observeHabits().first()
            .find { it.kind == HabitKind.WATER } ?: return Result.success()
        if (!habit.isScheduledOn(LocalDate.now())) return Result.success()
        val today = LocalDate.now()
        // Counts from all of today's entries for this habit are added, so entries of 1 and 2 give
        // 3.
        val done = habitRepository.observeCompletions().first()
            .filter { it.habitId == habit.id && it.date == today }.sumOf { it.count }
        // A target of 0 is treated as 1, so a single completion suppresses the reminder. With
        // target 8 and 5 done, the reminder posts.
        if (done >= habit.targetPerDay().coerceAtLeast(1)) return Result.success()
        notify(applicationContext)
        return Result.success()
    }

    private fun notify(context: Context) {
        // This channel uses default importance, below the high importance of the habit and task
        // reminder channels.
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(
            NotificationChannel(
                CHANNEL,
                context.getString(R.string.water_channel),
                NotificationManager.IMPORTANCE_DEFAULT,
            ),
        )
        // Reuses the notification id as the request code, so every run updates the same
        // PendingIntent.
        val openIntent = PendingIntent.getActivity(
            context,
            WATER_NOTIF_ID,
            Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("grove.notification.route", "today"),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        val notification = NotificationCompat
            .Builder(context, CHANNEL)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(context.getString(R.string.water_title))
            .setContentText(context.getString(R.string.water_body))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(openIntent)
            .setAutoCancel(true)
            .build()
        // One stable id: repeated reminders replace the existing status-bar
        // entry instead of stacking.
        manager.notify(WATER_NOTIF_ID, notification)
    }

    companion object {
        const val CHANNEL = "water_reminders"
        private const val WORK_NAME = "grove_water_reminder"
        /**
         * Also used as the PendingIntent request code above.
         */
        const val WATER_NOTIF_ID = 90001
    }
}
