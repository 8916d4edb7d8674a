/*
 * Creates each given task in order through the saver's repository.
 */
package app.task.ui

import com.calrotix.app.domain.model.Task
import java.time.LocalDate

class RescheduleTasksJob(
    private val tasks: List<Task>,
    private val date: LocalDate,
    private val saver: HabitViewModel,
) {
    suspend fun run() {
        // Recurring tasks with no due date take the given date first; others pass unchanged.
        for (task in tasks.map { task -> if (task.isRecurring && task.dueDate == null) task.copy(dueDate = date) else task }) {
            saver.repository.create(task)
        }
    }
}
