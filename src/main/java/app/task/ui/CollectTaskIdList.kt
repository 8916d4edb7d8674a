package app.task.ui

import com.calrotix.app.domain.model.Task

/**
 * Removes the given tasks.
 */
suspend fun PlannerViewModel.collectTaskIdList(tasks: List<Task>) {
    // Ids are passed as given, duplicates included. An empty list still calls removeTasks.
    taskRepository.removeTasks(tasks.map(Task::id))
}
