/*
 * Routes one untyped argument by kind: 0 batch-updates it as a task list with false; any other
 * kind adds it as one task.
 */
package app.task.ui

import com.calrotix.app.domain.model.Task

class TaskActionHandler(
    private val viewModel: PlannerViewModel,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val tasks = p1 as List<Task>
                viewModel.updateTasksBatch(tasks, false)
            }
            else -> {
                val task = p1 as Task
                viewModel.addTask(task)
            }
        }
    }
}
