/*
 * Saves one task by upserting it through the concrete task repository.
 */
package app.habit.ui

import app.sync.TaskRepositoryImpl
import com.calrotix.app.domain.model.Task

class TaskSaveJob(
    private val viewModel: HabitViewModel,
    private val task: Task,
) {
    suspend operator fun invoke() {
        (viewModel.taskRepository as TaskRepositoryImpl).upsertTask(task)
    }
}
