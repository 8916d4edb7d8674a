/*
 * Walks the active habits through the given habit scheduler, then loads tasks from the container's
 * repository and schedules each one through a task scheduler built on the application context.
 */
package app.reminder

import android.content.BroadcastReceiver.PendingResult
import android.content.Context
import app.component.SingletonComponent2
import app.sync.HabitRepository
import com.calrotix.app.domain.repository.TaskRepository

/** Reschedules the habit and task reminders, then finishes the pending broadcast. */
internal suspend fun rescheduleAfterBoot(
    repository: HabitRepository,
    appContext: Context,
    container: SingletonComponent2,
    pending: PendingResult,
    habitScheduler: HabitReminderScheduler,
) {
    // If a habit call throws, no tasks get scheduled, but the finally block still finishes the
    // broadcast.
    try {
        repository.getActiveHabits().forEach { habitScheduler.scheduleReminders(it) }
        val scheduler = TaskReminderScheduler(appContext.applicationContext)
        // If the provided object is not a TaskRepository, this cast throws and task scheduling is
        // skipped.
        val taskRepository = container.taskRepository.get() as TaskRepository
        val tasks = taskRepository.loadTasks()
        tasks.forEach { scheduler.scheduleForTask(it) }
    } finally {
        pending.finish()
    }
}
