/*
 * Sets and clears the AlarmManager alarms for task reminders. scheduleForTask first runs
 * cancelForTask, then computes triggers with ReminderScheduler and sets one wake-up alarm at the
 * earliest trigger time. That alarm's intent lists every occurrence date due at that instant.
 * cancelForTask also clears request codes derived from fixed offsets, the task's own offsets,
 * offsets saved in the task_reminders preferences and eight time slots, then drops the saved
 * entry. Both methods are synchronized on the instance.
 */
package app.reminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import app.engine.ReminderScheduler
import app.engine.Trigger
import com.calrotix.app.domain.model.Task
import com.calrotix.app.domain.model.Visibility
import com.calrotix.app.reminder.ReminderReceiver
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * Schedules task reminder alarms with AlarmManager. The triggers come from
 * [ReminderScheduler]; one alarm is set at the earliest trigger time and is
 * delivered to [ReminderReceiver].
 */
class TaskReminderScheduler(private val context: Context) {

    private val alarmManager =
        context.getSystemService(AlarmManager::class.java)!!
    /**
     * Opened lazily, on the first cancel, so constructing the scheduler does not touch
     * preferences.
     */
    private val preferences: Lazy<SharedPreferences> = lazy {
        context.getSharedPreferences(TaskReminderScheduler.PREFS, Context.MODE_PRIVATE)
    }

    /** Builds the reminder intent for a task. */
    fun buildIntent(taskId: String): Intent =
        Intent(context, ReminderReceiver::class.java)
            .setAction("com.calrotix.app.REMIND")
            .setData(Uri.Builder().scheme("grove-reminder").authority("task").appendPath(taskId).build())
            .putExtra("task_id", taskId)

    @Synchronized
    fun cancelForTask(task: Task) {
        // Cancel the main alarm, the offset alarms (built-in, task and stored
        // offsets) and the time alarms.
        alarmManager.cancel(
            PendingIntent.getBroadcast(context, 0, buildIntent(task.id), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT),
        )
        // A saved value such as "45,abc,90" yields [45, 90], and a missing key yields an empty
        // list. Each distinct offset, for example 45 on task t1, is then cancelled under the hash
        // code of "t1_45".
        val extraOffsets = preferences.value
            .getString(task.id, "")
            ?.split(',')
            ?.mapNotNull { it.toIntOrNull() }
            .orEmpty()
        (TaskReminderScheduler.OFFSETS_MINUTES + task.reminderOffsets + extraOffsets)
            .distinct()
            .forEach { cancelAlarm("${task.id}_$it".hashCode()) }
        repeat(8) { cancelAlarm("time_${task.id}_$it".hashCode()) }
        preferences.value.edit().remove(task.id).apply()
    }

    fun cancelAlarm(requestCode: Int) {
        val intent = Intent(context, ReminderReceiver::class.java).setAction("com.calrotix.app.REMIND")
        // FLAG_NO_CREATE returns null instead of creating a PendingIntent when nothing matches
        // this request code and action-only intent, so codes never used cancel nothing.
        val pi = PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_NO_CREATE,
        )
        if (pi != null) {
            alarmManager.cancel(pi)
            // Cancelling the PendingIntent itself means a later FLAG_NO_CREATE lookup no longer
            // finds it.
            pi.cancel()
        }
    }

    @Synchronized
    fun scheduleForTask(task: Task) {
        cancelForTask(task)

        // Resolve the task's triggers to epoch-ms times right now; one alarm
        // fires at the earliest of them.
        val zone = ZoneId.systemDefault()
        val now = Instant.now()
        val nowLocal = LocalDateTime.ofInstant(now, zone)
        val reminders = ReminderScheduler.computeReminders(task, nowLocal, zone, now)

        fun epochOf(r: Trigger) = ReminderScheduler.triggerEpochMillis(r, task, zone)
        // Triggers sharing the earliest time go into this one alarm, one entry
        // per occurrence date.
        val epochMillis = reminders.minOfOrNull { epochOf(it) } ?: return
        // For example, triggers at 09:00 for dates A and B, a second 09:00 trigger for A and one
        // at 10:00 give a single alarm at 09:00 with occurrences [A, B]. With no triggers, the
        // return above leaves the task without an alarm.
        val sameGroup = reminders.filter { epochOf(it) == epochMillis }
            .distinctBy { it.occurrenceDate }

        val intent = buildIntent(task.id)
            .putExtra("title", if (task.visibility == Visibility.SECRET) "" else task.title)
            .putExtra("time", if (task.visibility != Visibility.SECRET) task.dueTime?.toString() ?: "" else "")
        intent.putExtra("task_type", task.type.name)
        intent.putExtra("task_recurring", task.isRecurring)
        intent.putStringArrayListExtra(
            "occurrences",
            ArrayList(sameGroup.map { it.occurrenceDate?.toString() ?: "" }),
        )
        intent.putExtra("secret", task.visibility == Visibility.SECRET)

        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        try {
            // If the exact alarm is refused, for example with a SecurityException when exact-alarm
            // permission is missing, an inexact alarm is set for the same time.
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                epochMillis,
                pendingIntent,
            )
        } catch (_: Throwable) {
            alarmManager.setAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                epochMillis,
                pendingIntent,
            )
        }
    }

    companion object {
        private const val PREFS = "task_reminders"
        private val OFFSETS_MINUTES = listOf(0, 5, 10, 15, 30, 60, 120, 1440)
    }
}
