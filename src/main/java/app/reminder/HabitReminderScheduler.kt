/*
 * Sets and clears the AlarmManager alarm that reminds the user of a habit. scheduleReminders first
 * clears earlier alarms through cancelReminders. It then asks computeReminderTimes for the
 * upcoming triggers and sets one wake-up alarm at the first trigger's time. That alarm's intent
 * for HabitReminderReceiver carries the distinct occurrence dates of all triggers. Both public
 * methods are synchronized on the instance, so a cancel and a reschedule on one scheduler never
 * interleave.
 */
package app.reminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.util2.computeReminderTimes
import com.calrotix.app.domain.model.Habit
import com.calrotix.app.domain.model.ProgressType
import com.calrotix.app.domain.model.Visibility
import com.calrotix.app.reminder.HabitReminderReceiver
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

/** Schedules the reminder alarm of a habit. */
class HabitReminderScheduler(context: Context) {

    private val context = context
    private val alarmManager =
        context.getSystemService(AlarmManager::class.java)!!

    fun buildIntent(habitId: String): Intent =
        Intent(this.context, HabitReminderReceiver::class.java)
            .setAction("com.calrotix.app.REMIND_HABIT")
            .setData(
                Uri.Builder()
                    .scheme("grove").authority("habit-reminder")
                    .appendPath(habitId)
                    .build(),
            )
            .putExtra("habit_id", habitId)

    @Synchronized
    fun cancelReminders(habitId: String) {
        alarmManager.cancel(
            PendingIntent.getBroadcast(
                this.context, 0, buildIntent(habitId),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            ),
        )
        // Also cancels eight broadcasts keyed by the hash codes of habit_<id>_0 through
        // habit_<id>_7; these intents carry only the action and no data URI.
        repeat(8) { i ->
            val r = Intent(context, HabitReminderReceiver::class.java)
                .setAction("com.calrotix.app.REMIND_HABIT")
            val p = PendingIntent.getBroadcast(
                context, "habit_${habitId}_$i".hashCode(), r,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            )
            alarmManager.cancel(p)
        }
    }

    @Synchronized
    fun scheduleReminders(habit: Habit) {
        cancelReminders(habit.id)

        val zone = ZoneId.systemDefault()
        val now = Instant.now()
        val nowLocal = LocalDateTime.ofInstant(now, zone)
        val triggers = computeReminderTimes(habit, nowLocal, zone, now)
        // With no upcoming triggers the method returns after the cancel above, leaving the habit
        // without an alarm.
        if (triggers.isEmpty()) return

        // For SECRET habits the title goes out as an empty string and scheduled_time is left out
        // entirely.
        val hideContent = habit.visibility == Visibility.SECRET

        // One alarm at the first trigger's time carries every occurrence date.
        val intent = buildIntent(habit.id).apply {
            putExtra("title", if (hideContent) "" else habit.title)
            if (!hideContent) {
                putExtra("scheduled_time", habit.scheduledTime?.toString())
            }
            putExtra("is_pomodoro", habit.progressType is ProgressType.Pomodoro)
            putExtra(
                "occurrence_dates",
                triggers.map { it.occurrenceDate.toString() }.distinct().toTypedArray(),
            )
        }

        val pending = PendingIntent.getBroadcast(
            this.context, 0, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        val epochMs = triggers.first().epochMillis
        try {
            // The system can refuse an exact alarm, for example with a SecurityException when
            // exact-alarm permission is not granted; the catch then sets an inexact alarm for the
            // same time.
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP, epochMs, pending,
            )
        } catch (_: Throwable) {
            alarmManager.setAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP, epochMs, pending,
            )
        }
    }

    companion object
}
