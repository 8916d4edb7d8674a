package app.task.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The two actions of a planner row, for the list row (kinds 0 and 1) and for the row in the detail
 * sheet (kinds 2 and 3): even kinds mark the occurrence done or not done, odd kinds delete the task
 * (the planner keeps it for undo).
 */
class TaskItemAction(
    private val viewModel: PlannerViewModel,
    private val item: DayTaskItem,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (kind % 2 == 0) {
            viewModel.viewModelScope.launch { CompleteTaskJob(item, viewModel).run() }
        } else {
            viewModel.viewModelScope.launch(block = TaskDeleteCoroutine(viewModel, item.task))
        }
    }
}
