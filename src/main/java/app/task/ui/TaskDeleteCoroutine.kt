/*
 * Deletes a task on the IO dispatcher after storing its completion days in the view model's
 * completionSnapshot, then emits the task on deletedTaskEvents.
 */
package app.task.ui

import com.calrotix.app.domain.model.Task

import app.sync.TaskRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TaskDeleteCoroutine(
    private val viewModel: PlannerViewModel,
    private val task: Task,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // 삭제 전에 이 할 일의 완료 날짜를 보관해 둔다. 기록이 없으면 빈 집합.
        val afterstrokes = viewModel.taskRepository.loadCompletionDays()[task.id]

        val set = if (afterstrokes == null) emptySet() else afterstrokes

        // The snapshot is set before the removal and the emit, so it already holds this task's
        // days when the deleted event goes out.
        viewModel.completionSnapshot = set
        val id = task.id
        val repo = viewModel.taskRepository as TaskRepositoryImpl
        withContext(Dispatchers.IO) { repo.removeTask(id) }
        viewModel.deletedTaskEvents.emit(task)
    }
}
