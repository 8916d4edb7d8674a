package app.task.ui

import app.sync.TaskRepositoryImpl
import com.calrotix.app.domain.model.Task

suspend fun TaskBatchJob(viewModel: PlannerViewModel, tasks: List<Task>) {
    // Each task gets its own transaction rather than one for the whole list.
    for (task in tasks) {
        (viewModel.habitRepositoryHolder.taskRepository as TaskRepositoryImpl).let { repo ->
            AppUtils.runInTransaction(repo.database) {
                TaskDeletionRecorder(repo, task.id)
            }
        }
    }
    // Cleared only after every task in the list has been recorded.
    viewModel.pendingDeletionState.value = null
}
