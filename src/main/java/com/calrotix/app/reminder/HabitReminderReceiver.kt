/*
 * Turns a fired habit reminder broadcast into status-bar notifications and then hands the habit
 * off to findHabit for rescheduling. onReceive reads the habit id, title, time, pomodoro flag and
 * occurrence dates from the intent. It then asks the habit repository, through the Hilt entry
 * point, which of those dates are already done, and posts one notification for each remaining
 * date. The completion check blocks the receiver thread with runBlocking, so it always finishes
 * before any notification is built. Only after posting does it call goAsync and launch findHabit
 * on an IO coroutine with the pending result, repository and a new HabitReminderScheduler.
 */
package com.calrotix.app.reminder

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.reminder.HabitReminderScheduler
import app.reminder.filterHabitDates
import app.reminder.findHabit
import androidx.core.app.NotificationCompat
import com.calrotix.app.MainActivity
import com.calrotix.app.R
import app.widget.WidgetEntryPoint
import dagger.hilt.android.EntryPointAccessors
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class HabitReminderReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Without a habit id the receiver returns at once: nothing is posted and nothing is
        // rescheduled.
        val habitId = intent.getStringExtra("habit_id") ?: return
        val title = intent.getStringExtra("title").orEmpty()
        // An absent or unparsable time becomes null, which selects one of the untimed body texts
        // below; LocalTime.parse accepts ISO forms such as "07:30" but not "7:30".
        val time = intent.getStringExtra("scheduled_time")
            ?.let { runCatching { LocalTime.parse(it) }.getOrNull() }
        val isPomodoro = intent.getBooleanExtra("is_pomodoro", false)
        val occurrenceDatesExtra = intent.getStringArrayExtra("occurrence_dates")
        // Unparsable entries are dropped. If none remain, or the extra is missing, today's date
        // alone is used, so there is always at least one date to consider.
        val occurrenceDates = (occurrenceDatesExtra
            ?.mapNotNull { runCatching { LocalDate.parse(it) }.getOrNull() }
            ?.takeIf { it.isNotEmpty() })
            ?: listOf(LocalDate.now())

        // Completion-aware suppression: read the completions once, then post
        // only the occurrences not yet done.
        val doneDates = runCatching {
            val appContext = context.applicationContext
            val entryPoint = EntryPointAccessors.fromApplication(
                appContext,
                WidgetEntryPoint::class.java,
            )
            val habitRepository = entryPoint.habitRepository()
            // An occurrence counts as done when the habit is gone, paused that day or at its
            // daily target. Any failure, including entry point lookup, leaves doneDates empty, so
            // every occurrence is posted.
            runBlocking { occurrenceDates.filterHabitDates(habitRepository, habitId) }
        }.getOrDefault(emptySet())

        // Creating a channel whose id already exists is allowed, so this runs on every broadcast.
        val manager = context.getSystemService(NotificationManager::class.java)!!
        manager.createNotificationChannel(
            NotificationChannel(
                CHANNEL,
                context.getString(R.string.habit_reminder_channel),
                NotificationManager.IMPORTANCE_HIGH,
            ),
        )
        // The request code comes from the "h"-prefixed habit id, so all of one habit's
        // notifications share this PendingIntent, and FLAG_UPDATE_CURRENT refreshes its extras.
        val openIntent = PendingIntent.getActivity(
            context,
            "h$habitId".hashCode(),
            Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("grove.notification.route", "today"),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        // With time 07:05 and title "Read", the timed string gets "07:05" and "Read". With a title
        // but no usable time, the title alone is the body. With no title, the generic body is
        // used.
        val body = if (time != null && title.isNotEmpty()) {
            context.getString(
                R.string.habit_reminder_body_timed,
                "%02d:%02d".format(time.hour, time.minute),
                title,
            )
        } else if (title.isNotEmpty()) {
            title
        } else {
            context.getString(R.string.habit_reminder_body)
        }
        // Post one notification per not-yet-done occurrence date (tag =
        // habit + date, so each occurrence's notification is independently
        // dismissable). Pomodoro habits get no "Done" action.
        occurrenceDates.filter { it !in doneDates }.forEach { occurrenceDate ->
            val tag = "habit_${habitId}_${occurrenceDate}"
            // When a title exists, the text is prefixed with the occurrence's ISO date, so
            // notifications for several dates of one habit can be told apart.
            val builder = NotificationCompat
                .Builder(context, CHANNEL)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.habit_reminder_title))
                .setContentText(
                    if (title.isNotEmpty()) "$occurrenceDate · $body" else body,
                )
                .setContentIntent(openIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
            if (!isPomodoro) {
                // Every Done intent uses request code 0. They still map to separate PendingIntents
                // because the data URI carries the habit id and date, and intent matching compares
                // data.
                val doneIntent = PendingIntent.getBroadcast(
                    context,
                    0,
                    Intent(context, HabitDoneReceiver::class.java)
                        .setAction("com.calrotix.app.HABIT_DONE")
                        .setData(
                            Uri.Builder().scheme("grove").authority("habit-done")
                                .appendPath(habitId).appendPath(occurrenceDate.toString()).build(),
                        )
                        .putExtra("habit_id", habitId)
                        .putExtra("occurrence_date", occurrenceDate.toString()),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                )
                builder.addAction(androidx.core.app.NotificationCompat.Action(0, context.getString(R.string.common_done), doneIntent))
            }
            // Reposting with the same tag and id 0 replaces an earlier notification for the same
            // habit and date instead of adding another.
            manager.notify(tag, 0, builder.build())
        }
        // Taken after all notifications are posted, so the broadcast stays alive only for the
        // rescheduling coroutine.
        val pendingResult = goAsync()
        val habitRepository = EntryPointAccessors.fromApplication(
            context.applicationContext,
            WidgetEntryPoint::class.java,
        ).habitRepository()
        val scheduler = HabitReminderScheduler(context.applicationContext)
        val scope = CoroutineScope(Dispatchers.IO)
        // Rescheduling happens even when every occurrence was already done.
        // A fired reminder means this occurrence is due; schedule the next one.
        scope.launch { findHabit(habitRepository, scheduler, pendingResult, habitId) }
    }

    companion object {
        /**
         * Channel id shared by the channel creation and every builder in this receiver.
         */
        private const val CHANNEL = "habit_reminders"
    }
}
