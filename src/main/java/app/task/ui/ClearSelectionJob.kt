package app.task.ui

import com.calrotix.app.domain.model.Task
import kotlinx.coroutines.withContext

class ClearSelectionJob(
    private val viewModel: PlannerViewModel,
    private val task: Task,
) {
    suspend fun run() {
        val selected = viewModel.selectedTasks
        val repository = viewModel.taskRepository as TaskRepositoryImpl
        withContext(repository.ioDispatcher) {
            repository.rescheduleTask(task, selected)
        }
        viewModel.selection.value = null
    }
}
