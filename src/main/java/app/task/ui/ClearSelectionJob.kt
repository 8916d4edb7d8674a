/*
 * Reschedules one task on the IO dispatcher, passing the view model's completion snapshot as a
 * set, then clears the pending deletion state.
 */
package app.task.ui

import app.sync.TaskRepositoryImpl
import app.sync.rescheduleTask
import com.calrotix.app.domain.model.Task
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearSelectionJob(
    private val viewModel: PlannerViewModel,
    private val task: Task,
) {
    suspend fun run() {
        val selected = viewModel.completionSnapshot
        val repository = viewModel.taskRepository as TaskRepositoryImpl
        withContext(Dispatchers.IO) {
            rescheduleTask(task, repository, selected.toSet())
        }
        // Runs back on the caller's context, only after rescheduling returns.
        viewModel.pendingDeletionState.value = null
    }
}
