/*
 * Runs rescheduleTask for this task inside one Room transaction, using the view model's selected
 * group ids, then clears selectedGroupState.
 */
package app.habit.ui

import androidx.room.withTransaction
import app.sync.rescheduleTask
import app.sync.TaskRepositoryImpl
import com.calrotix.app.domain.model.Task

internal class ClearTaskLambda(val viewModel: HabitViewModel, val task: Task) {
    suspend fun run() {
        val repo = viewModel.taskRepository as TaskRepositoryImpl
        val groups = viewModel.selectedGroupIds
        repo.database.withTransaction {
            rescheduleTask(task, repo, groups)
        }
        viewModel.selectedGroupState.value = null
    }
}
