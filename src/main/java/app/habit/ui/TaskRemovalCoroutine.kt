package app.habit.ui

import com.calrotix.app.domain.model.Task
import kotlinx.coroutines.CoroutineScope

private suspend fun HabitViewModel.remove(task: Task) {
        // Capture the task's stored completion days before deleting it
        val storedDays = taskRepository.loadCompletionDays()[task.id]?.toSet() ?: emptySet()
        // A task with no stored days leaves an empty set here, not null.
        selectedGroupIds = storedDays
        taskRepository.removeTask(task.id)
        selectedGroupState.value = task
    }

/** Removes [task] from the board, keeping it and its completion days for undo. */
class TaskJob(private val viewModel: HabitViewModel, private val task: Task) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.remove(task)
}
