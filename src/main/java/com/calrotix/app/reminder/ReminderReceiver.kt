/*
 * Posts task reminder notifications for the occurrence dates carried by a fired broadcast, then
 * passes the task to taskDoneHandler on an IO coroutine. onReceive first reads the task's current
 * state through delayedTaskLookup, blocking until it returns. It drops occurrences that state
 * rules out, and copies the intent once per remaining occurrence with its own due_date.
 * postTaskNotification then turns each copy into one notification. Its text is worded relative to
 * the current clock. It adds a Done action routed to TaskDoneReceiver for eligible tasks, and it
 * posts under a tag built from task, date and offset.
 */
package com.calrotix.app.reminder

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.calrotix.app.MainActivity
import com.calrotix.app.R
import com.calrotix.app.domain.model.Task
import app.engine.DaysPeriod
import app.engine.Forever
import app.engine.HoursPeriod
import app.engine.Immediate
import app.engine.MinutesPeriod
import app.reminder.delayedTaskLookup
import app.reminder.taskDoneHandler
import app.widget.WidgetEntryPoint
import dagger.hilt.android.EntryPointAccessors
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class ReminderReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Without a task id nothing is posted and taskDoneHandler is not started.
        val taskId = intent.getStringExtra("task_id") ?: return

        // A pending reminder broadcast can fire after the task was completed.
        // Read the task once and drop occurrences that are done or no longer
        // scheduled.
        val appContext = context.applicationContext
        // This lookup sits outside runCatching, so a failure here ends onReceive before any
        // notification is posted.
        val taskRepository = EntryPointAccessors.fromApplication(
            appContext, WidgetEntryPoint::class.java,
        ).taskRepository()
        // A null result means the read failed or took over 1.5 s, and every occurrence is posted
        // unfiltered. A pair with a null task means the task no longer exists, and every occurrence
        // is skipped.
        val taskState: Pair<Task?, Set<LocalDate>>? = runCatching {
            runBlocking { delayedTaskLookup(taskRepository, taskId) }
        }.getOrNull()

        // A list of occurrences takes priority. Without it the single due_date extra is used, and
        // a missing due_date yields one entry that will not parse as a date.
        val occurrences = intent.getStringArrayListExtra("occurrences")
            ?: listOf(intent.getStringExtra("due_date").orEmpty())
        for (dueDate in occurrences) {
            // A null date skips the recurring-task checks below but still lets the completed and
            // deleted checks apply.
            val occurrenceDate = runCatching { LocalDate.parse(dueDate) }.getOrNull()
            if (taskState != null) {
                val (task, completed) = taskState
                // An occurrence is skipped when the task is gone or completed. For a recurring
                // task with a parsable date, it is also skipped when the task does not occur that
                // day or that date is in the completed set. A non-recurring task that is not
                // completed is posted for every listed date.
                if (task == null || task.isCompleted ||
                    task.isRecurring && occurrenceDate != null &&
                    (!task.occursOn(occurrenceDate) || occurrenceDate in completed)
                ) continue
            }
            // Copying keeps all original extras and overrides due_date, so each pass reads its own
            // date without changing the intent used by later passes.
            val occurrenceIntent = Intent(intent).putExtra("due_date", dueDate)
            val title = occurrenceIntent.getStringExtra("title").orEmpty()
                .ifEmpty { context.getString(R.string.habit_reminder_title) }
            val time = occurrenceIntent.getStringExtra("time").orEmpty()
            val dueDateExtra = occurrenceIntent.getStringExtra("due_date").orEmpty()
            val offset = occurrenceIntent.getIntExtra("offset", 0)
            val notificationTaskId = occurrenceIntent.getStringExtra("task_id")
            if (notificationTaskId != null) {
                postTaskNotification(
                    context = context,
                    taskId = notificationTaskId,
                    title = title,
                    time = time,
                    dueDate = dueDateExtra,
                    offset = offset,
                    occurrenceIntent = occurrenceIntent,
                )
            }
        }
        // The handler's finally ends the broadcast even if it throws.
        val pendingResult = goAsync()
        // goAsync is taken above, after every notification is posted, so only taskDoneHandler runs
        // past the return of onReceive.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch { taskDoneHandler(taskRepository, context, pendingResult, taskId) }
    }

    /**
     * Builds and posts one notification for a single occurrence; it relies on the caller having
     * already filtered out done or unscheduled dates.
     */
    private fun postTaskNotification(
        context: Context,
        taskId: String,
        title: String,
        time: String,
        dueDate: String,
        offset: Int,
        occurrenceIntent: Intent,
    ) {
        val taskType = occurrenceIntent.getStringExtra("task_type").orEmpty()
        val taskRecurring = occurrenceIntent.getBooleanExtra("task_recurring", false)
        // Used only to decide whether a recurring task may show the Done action.
        val occurrenceDate = runCatching { LocalDate.parse(dueDate) }.getOrNull()
        val manager = context.getSystemService(NotificationManager::class.java)!!
        manager.createNotificationChannel(
            NotificationChannel(
                "task_reminders",
                context.getString(R.string.task_reminder_channel),
                NotificationManager.IMPORTANCE_HIGH,
            ),
        )
        // The request code is the bare task id hash, so every occurrence and offset of one task
        // shares this PendingIntent.
        val openIntent = PendingIntent.getActivity(
            context,
            taskId.hashCode(),
            Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("grove.notification.route", "tasks"),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        // Word the reminder relative to the moment it actually fires.
        val due = runCatching { LocalDate.parse(dueDate) }.getOrNull()
        val t = runCatching { LocalTime.parse(time) }.getOrNull()
        // A secret reminder, or one whose date or time fails to parse, gets the generic body and
        // reveals no timing.
        val notificationText = if (!occurrenceIntent.getBooleanExtra("secret", false) && due != null && t != null) {
            val startTime = LocalDateTime.now()
            // This counts calendar days. Three days ahead gives DaysPeriod(3), one day gives
            // Immediate (the "tomorrow" text), and today or any earlier date falls through to the
            // minute count.
            val days = ChronoUnit.DAYS.between(startTime.toLocalDate(), due)
            val period = when {
                days >= 2 -> DaysPeriod(days.toInt())
                days == 1L -> Immediate.INSTANCE
                else -> {
                    // With now at 10:00 and due today, 10:45 gives 45 and MinutesPeriod(45). 13:30
                    // gives 210, and integer division turns that into HoursPeriod(3). 09:00 gives
                    // -60 and Forever, the "now" wording.
                    val minutes = ChronoUnit.MINUTES.between(startTime, LocalDateTime.of(due, t))
                    when {
                        minutes <= 0 -> Forever.INSTANCE
                        minutes < 60 -> MinutesPeriod(minutes.toInt())
                        else -> HoursPeriod((minutes / 60).toInt())
                    }
                }
            }
            // The final branch casts to DaysPeriod because the when above produces only the four
            // other types when it does not produce DaysPeriod.
            when (period) {
                is Forever -> if (time.isEmpty()) context.getString(R.string.task_reminder_now)
                              else context.getString(R.string.task_reminder_now_at, time)
                is MinutesPeriod -> context.getString(R.string.task_reminder_in_min, period.minutes, time)
                is HoursPeriod -> context.getString(R.string.task_reminder_in_hours, period.hours, time)
                is Immediate -> context.getString(R.string.task_reminder_tomorrow, time)
                else -> context.getString(R.string.task_reminder_in_days, (period as DaysPeriod).days, time)
            }
        } else {
            context.getString(R.string.habit_reminder_body)
        }
        // Only Check tasks get a Done action; a recurring one also needs a
        // parsable occurrence date.
        val showDoneAction = taskType == "CHECK" &&
            (!taskRecurring || occurrenceDate != null)
        val notification = NotificationCompat
            .Builder(context, "task_reminders")
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(notificationText)
            .setContentIntent(openIntent)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .apply {
                // Returning from apply leaves the builder without an action.
                if (!showDoneAction) return@apply
                // Separate Done intents for different dates of the same task stay distinct because
                // the data URI includes the due date as well as the task id.
                val doneIntent = PendingIntent.getBroadcast(
                    context,
                    // Action requestCode is namespaced per task + offset, apart
                    // from the body PendingIntent's bare taskId hash.
                    "${taskId}_done_$offset".hashCode(),
                    Intent(context, TaskDoneReceiver::class.java)
                        .setAction("com.calrotix.app.TASK_DONE")
                        .setData(
                            Uri.Builder().scheme("grove-done").authority("task")
                                .appendPath(taskId).appendPath(dueDate).build(),
                        )
                        .putExtra("task_id", taskId)
                        .putExtra("recurring", taskRecurring)
                        .putExtra("offset", offset)
                        .putExtra("date", dueDate),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                )
                addAction(
                    0, context.getString(R.string.common_done),
                    doneIntent,
                )
            }
            .build()
        // Tag is per task, occurrence date and offset.
        val tag = "task_${taskId}_${dueDate}_$offset"
        // Same task, date and offset replaces the earlier notification; a different offset posts a
        // separate one.
        manager.notify(tag, 0, notification)
    }
}
