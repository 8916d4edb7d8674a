/*
 * Upserts one task through the view model's task repository when run.
 */
package app.task.ui

import com.calrotix.app.domain.model.Task

class SaveTaskJob(
    private val viewModel: PlannerViewModel,
    private val task: Task,
) {
    suspend fun run() {
        viewModel.taskRepository.upsertTask(task)
    }
}
