package com.calrotix.app.presentation.tasks

import app.sync.TaskRepositoryImpl
import app.task.ui.PlannerViewModel
import com.calrotix.app.domain.model.Task
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Stores the order of the "someday" list (undated tasks) after a drag: the task at position i gets
 * manualOrder i through TaskDao.updateManualOrder; tasks already in place are not written. [completion] is the unused continuation
 * slot of the lowered call form.
 */
class ReorderSomedayJob(
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    private val viewModel: PlannerViewModel,
    private val tasks: List<*>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        tasks.forEachIndexed { index, item ->
            val task = item as Task
            if (task.manualOrder != index) {
                (viewModel.taskRepository as TaskRepositoryImpl).taskDao.updateManualOrder(task.id, index, System.currentTimeMillis() / 1000)
            }
        }
    }
}
