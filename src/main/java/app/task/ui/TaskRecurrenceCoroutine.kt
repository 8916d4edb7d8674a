/*
 * Passes the task to habitFetcher.create; only the recurring, undated case is changed first, and
 * the change is made on a copy, leaving the stored task field untouched.
 */
package app.task.ui

import com.calrotix.app.domain.model.Task

import kotlinx.coroutines.CoroutineScope

internal class TaskRecurrenceCoroutine(
    private val viewModel: PlannerViewModel,
    private val task: Task,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        var task = this.task
        // 반복 할 일에 마감일이 없으면 현재 선택된 날짜를 마감일로 쓴다.
        if (task.isRecurring && task.dueDate == null) {
            task = this.task.copy(dueDate = viewModel.selectedDate.value)
        }
        viewModel.habitFetcher.create(task)
    }
}
