package app.habit.ui

import app.onboarding.AppUtils
import app.sync.RescheduleTaskContinuation
import app.sync.TaskRepositoryImpl
import com.calrotix.app.domain.model.Task

internal class ClearTaskLambda(val viewModel: TodayViewModel, val task: Task) {
    suspend fun run() {
        val repo = viewModel.taskRepository as TaskRepositoryImpl
        val groups = viewModel.selectedGroupIds
        // Rescheduling runs inside one database transaction with the currently selected groups.
        AppUtils.transact(
            repo.database,
            RescheduleTaskContinuation(task, repo, groups)
        )
        // Clears the pending task after the transaction completes.
        viewModel.selectedGroupState.value = null
    }
}
