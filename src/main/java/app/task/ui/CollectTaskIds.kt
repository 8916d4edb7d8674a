package app.task.ui

/**
 * Removes the tasks behind the given items, each id once.
 */
suspend fun PlannerViewModel.collectTaskIds(items: List<DayTaskItem>) {
    // Several items may point to the same task, so each id goes to removeTasks once.
    val allIds = items.map { it.task.id }.distinct()
    taskRepository.removeTasks(allIds)
}
