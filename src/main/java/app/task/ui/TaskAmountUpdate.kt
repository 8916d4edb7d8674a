/*
 * Records a manual change of delta to the task's amount through the concrete repository
 * implementation.
 */
package app.task.ui

import app.sync.TaskRepositoryImpl
import com.calrotix.app.domain.model.Task

class TaskAmountUpdate(
    private val store: PlannerViewModel,
    private val task: Task,
    private val delta: Int,
) {
    suspend operator fun invoke() {
        (store.taskRepository as TaskRepositoryImpl).recordManualTransaction(task.id, delta)
    }
}
