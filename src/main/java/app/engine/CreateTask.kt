/*
 * Rejects blank task titles, upserts the task with its title trimmed, and turns any error thrown
 * by the repository into a failed Result instead of throwing.
 */
package app.engine

import com.calrotix.app.domain.model.Task
import com.calrotix.app.domain.repository.TaskRepository

class CreateTask(private val taskRepository: TaskRepository) {
    @JvmName("create")
    suspend fun create(task: Task): Result<Unit> {
        if (task.title.isBlank()) return Result.failure(IllegalArgumentException("Task name cannot be empty"))
        return try {
            taskRepository.upsertTask(task.copy(title = task.title.trim()))
            Result.success(Unit)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
