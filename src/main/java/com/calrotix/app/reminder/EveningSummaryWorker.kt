package com.calrotix.app.reminder

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.calrotix.app.MainActivity
import com.calrotix.app.R
import com.calrotix.app.domain.repository.HabitRepository
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.flow.first
import repository.SessionRepository
import repository.SettingsRepository

/**
 * Evening summary: once a day, from the minute of day set in the settings, posts how many of
 * today's habits are done and how many focus minutes were logged. Every path returns success.
 */
class EveningSummaryWorker(
    context: Context,
    params: WorkerParameters,
    private val settingsRepository: SettingsRepository,
    private val habitRepository: HabitRepository,
    private val sessionRepository: SessionRepository,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val settings = settingsRepository.settingsStore.first()
        if (!settings.eveningSummaryEnabled) return Result.success()
        val now = LocalTime.now()
        if (now.hour * 60 + now.minute < settings.eveningSummaryMinuteOfDay) return Result.success()
        val today = LocalDate.now()
        val prefs = applicationContext.getSharedPreferences("grove_activity", Context.MODE_PRIVATE)
        // The marker is today's epoch day, so the runs every 15 minutes post once a day.
        if (prefs.getLong(KEY_LAST_DAY, -1L) == today.toEpochDay()) return Result.success()

        val habits = habitRepository.getActiveHabits().filter { it.isScheduledOn(today) }
        val completions = habitRepository.getAllCompletions().filter { it.date == today }
        val done = habits.count { habit ->
            completions.filter { it.habitId == habit.id }.sumOf { it.count } >= habit.targetPerDay().coerceAtLeast(1)
        }
        val focusMinutes = sessionRepository.getAllSessions()
            .filter { it.isCompleted && it.startedAt.toLocalDate() == today }
            .sumOf { it.actualMinutes }
        notify(applicationContext, applicationContext.getString(R.string.evening_body, done, habits.size, focusMinutes))
        prefs.edit().putLong(KEY_LAST_DAY, today.toEpochDay()).apply()
        return Result.success()
    }

    private fun notify(context: Context, body: String) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL, context.getString(R.string.evening_channel), NotificationManager.IMPORTANCE_DEFAULT),
        )
        val openIntent = PendingIntent.getActivity(
            context,
            NOTIF_ID,
            Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("grove.notification.route", "today"),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        val notification = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(context.getString(R.string.evening_title))
            .setContentText(body)
            .setContentIntent(openIntent)
            .setAutoCancel(true)
            .build()
        manager.notify(NOTIF_ID, notification)
    }

    companion object {
        const val CHANNEL = "evening_summary"
        const val NOTIF_ID = 90002
        private const val KEY_LAST_DAY = "last_evening_summary"
    }
}
