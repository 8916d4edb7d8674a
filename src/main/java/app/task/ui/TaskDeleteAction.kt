/*
 * Saves the given task through the repository, then closes the editor by clearing
 * editingTaskState.
 */
package app.task.ui

import com.calrotix.app.domain.model.Task
import app.sync.TaskRepositoryImpl

suspend fun TaskDeleteAction(viewModel: PlannerViewModel, task: Task) {
    (viewModel.taskRepository as TaskRepositoryImpl).upsertTask(task)
    viewModel.editingTaskState.value = null
}
