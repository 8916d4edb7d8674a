package app.reminder

import com.calrotix.app.domain.repository.TaskRepository
import com.calrotix.app.domain.model.Task

/**
 * Looks up the task with [taskId] and the set stored for it.
 * Called inside withTimeoutOrNull by [delayedTaskLookup].
 */
internal suspend fun taskLookup(
    repository: TaskRepository,
    taskId: String,
): Pair<Task?, Set<String>> {
    val data = repository.load()
    val task = data.firstOrNull { it.id == taskId }
    // A task with no entry in the deletions map gets an empty set, never null.
    val doneDates = repository.loadTaskDeletions()[taskId] ?: emptySet()
    return task to doneDates
}
