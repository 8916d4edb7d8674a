/*
 * Records the deletion of each task in a batch, each inside its own database transaction, then
 * clears the pending deletion.
 */
package app.task.ui

import androidx.room.withTransaction
import app.sync.TaskDeletionRecorder
import app.sync.TaskRepositoryImpl
import com.calrotix.app.domain.model.Task

suspend fun TaskBatchJob(viewModel: PlannerViewModel, tasks: List<Task>) {
    for (task in tasks) {
        (viewModel.taskRepository as TaskRepositoryImpl).let { repo ->
            repo.database.withTransaction {
                TaskDeletionRecorder(repo, task.id).record()
            }
        }
    }
    // Reached only after every task is recorded; an exception in any transaction skips this reset.
    viewModel.pendingDeletionState.value = null
}
