package app.reminder

import com.calrotix.app.domain.repository.TaskRepository
import com.calrotix.app.domain.model.Task
import java.time.LocalDate

/**
 * Looks up the task with [taskId] and the set stored for it.
 * Called inside withTimeoutOrNull by [delayedTaskLookup].
 */
internal suspend fun taskLookup(
    repository: TaskRepository,
    taskId: String,
): Pair<Task?, Set<LocalDate>> {
    val data = repository.loadTasks()
    val task = data.firstOrNull { it.id == taskId }
    // A task with no entry in the completion map gets an empty set, never null.
    val doneDates = repository.loadCompletionDays()[taskId]?.toSet() ?: emptySet()
    return task to doneDates
}
