/*
 * Marks a task done from a notification action, clears its alarms unless reminders are kept, and
 * removes the notification; finally finishes the broadcast on every path.
 */
package app.reminder

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.calrotix.app.domain.model.Task
import com.calrotix.app.domain.repository.TaskRepository
import com.calrotix.app.reminder.TaskDoneReceiver
import java.time.LocalDate

internal suspend fun taskDoneReceiverWork(
    intent: Intent,
    keepReminders: Boolean,
    receiver: TaskDoneReceiver,
    taskId: String,
    notificationId: Int,
    context: Context,
    pendingResult: BroadcastReceiver.PendingResult,
) {
    try {
        val dateString = intent.getStringExtra("date")
        // The date extra is parsed as ISO text. If it is missing or unparsable and reminders are
        // kept, the method returns without marking anything, though finally still finishes the
        // broadcast. Otherwise today's date is used.
        val date = dateString?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
            ?: if (keepReminders) { return } else { LocalDate.now() }

        // With keepReminders true only this date is marked done; otherwise the whole task is.
        receiver.taskRepository.setCompletionForDate(taskId, keepReminders, date, true)

        // Cancel the task's alarms unless its reminders are kept.
        if (!keepReminders) {
            val tempTask = Task(id = taskId, title = "")
            receiver.reminderScheduler.cancelForTask(tempTask)
        }
        val nm = context.getSystemService(NotificationManager::class.java)
        // Only a notification posted with this exact tag and id 0 is removed; the tag uses the raw
        // date text, or nothing when the extra was absent.
        nm?.cancel("task_${taskId}_${dateString ?: ""}_$notificationId", 0)
    } finally {
        pendingResult.finish()
    }
}

/** A recurring task is completed on [date] only; any other task as a whole. */
private suspend fun TaskRepository.setCompletionForDate(taskId: String, recurring: Boolean, date: LocalDate, done: Boolean) =
    if (recurring) setCompletionForDate(taskId, date, done) else setTaskCompleted(taskId, done)
