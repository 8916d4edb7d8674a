package app.task.ui

import com.calrotix.app.domain.model.Task

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class TaskDeleteCoroutine(
    private val viewModel: PlannerViewModel,
    private val task: Task,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // 삭제 전에 이 할 일의 완료 날짜를 보관해 둔다. 기록이 없으면 빈 집합.
        val afterstrokes = viewModel.taskRepository.loadCompletionDays()[task.id]

        // A task with no completion record yields an empty set, so the snapshot is never null.
        val set = if (afterstrokes == null) emptySet() else afterstrokes

        viewModel.completionSnapshot = set
        val id = task.id
        val repo = viewModel.taskDeleter.repository as TaskRepositoryImpl
        // This suspends until the delete on the IO dispatcher finishes, so the event below fires
        // only afterwards.
        withContext(repo.ioDispatcher, DeleteTaskBlock(repo, id, null))
        viewModel.deletedTaskEvents.j(task)
    }
}
