/*
 * Reloads all tasks, finds the one with taskId and reschedules its reminders; an unknown id
 * schedules nothing. The finally block finishes the pending broadcast even when loading or
 * scheduling throws.
 */
package app.reminder

import android.content.BroadcastReceiver
import android.content.Context
import com.calrotix.app.domain.repository.TaskRepository

/** Reschedules the reminders of the task with [taskId], then finishes the broadcast. */
internal suspend fun taskDoneHandler(
    repository: TaskRepository,
    context: Context,
    pendingResult: BroadcastReceiver.PendingResult,
    taskId: String,
) {
    try {
        val data = repository.loadTasks()
        val task = data.firstOrNull { it.id == taskId }
        if (task != null) {
            TaskReminderScheduler(context.applicationContext)
                .scheduleForTask(task)
        }
    } finally {
        pendingResult.finish()
    }
}
