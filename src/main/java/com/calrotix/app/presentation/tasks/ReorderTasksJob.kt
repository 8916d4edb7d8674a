package com.calrotix.app.presentation.tasks

import app.task.ui.DayTaskItem
import app.sync.TaskRepositoryImpl
import app.task.ui.PlannerViewModel
import com.calrotix.app.domain.model.Task
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Stores the order of the day's list after a drag: the item at position i gets manualOrder i
 * through TaskDao.updateManualOrder.
 * Items are DayTaskItems (or plain Tasks); rows whose order is already right are not written.
 * [completion] is the unused continuation slot of the lowered call form.
 */
class ReorderTasksJob(
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    private val viewModel: PlannerViewModel,
    private val items: List<*>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        items.forEachIndexed { index, item ->
            val task = if (item is DayTaskItem) item.task else item as Task
            if (task.manualOrder != index) {
                (viewModel.taskRepository as TaskRepositoryImpl).taskDao.updateManualOrder(task.id, index, System.currentTimeMillis() / 1000)
            }
        }
    }
}
