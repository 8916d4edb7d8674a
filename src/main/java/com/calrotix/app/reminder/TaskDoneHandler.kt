package com.calrotix.app.reminder

import android.app.NotificationManager
import android.content.Context
import app.reminder.TaskReminderScheduler
import com.calrotix.app.domain.model.Task
import com.calrotix.app.domain.repository.TaskRepository
import java.time.LocalDate

/**
 * Shared work of the reminder receivers. After a reminder has fired ([offset] null) the task's
 * next alarm is set; the Done action ([offset] given) completes the task, a recurring one only
 * on its occurrence [date], and removes that reminder's notification.
 */
object TaskDoneHandler {
    suspend fun handle(
        taskId: String,
        taskRepository: TaskRepository,
        scheduler: TaskReminderScheduler,
        widgetContext: Context,
        recurring: Boolean = false,
        date: String? = null,
        offset: Int? = null,
    ) {
        if (offset != null) {
            val day = date?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
            if (recurring) {
                // A recurring task is completed per occurrence; without its date there is nothing to mark.
                if (day != null) taskRepository.setCompletionForDate(taskId, day, true)
            } else {
                taskRepository.setTaskCompleted(taskId, true)
            }
            // Same tag as ReminderReceiver gives the notification.
            widgetContext.getSystemService(NotificationManager::class.java)
                ?.cancel("task_${taskId}_${date.orEmpty()}_$offset", 0)
        }
        val task = taskRepository.loadTasks().firstOrNull { it.id == taskId }
        if (task != null) scheduler.scheduleForTask(task) else scheduler.cancelForTask(Task(id = taskId, title = ""))
    }
}
