package app.sync

import com.calrotix.app.data.local.entity.DeletionEntity
import java.time.Instant

/**
 * Deletes a task and records a tombstone whose timestamp is later than the
 * current time, the task's last update and any earlier tombstone for it.
 */
class TaskDeletionRecorder(
    private val repository: TaskRepositoryImpl,
    private val taskId: String,
) {
    suspend fun record() {
        val now = Instant.now().epochSecond
        // A task that isn't found leaves updatedAt at 0, so only the current time and any
        // tombstone count.
        val local = repository.taskDao.loadAllTasks().firstOrNull { it.id == taskId }
        val bumped = maxOf(now, (local?.updatedAt ?: 0) + 1)
        val existing = repository.deletions.getByKind("task")
            .firstOrNull { it.entityId == taskId }
        // Example: now 1000, updatedAt 900, earlier tombstone 1000 gives 1001.
        val tombstoneTs = maxOf(bumped, (existing?.deletedAt ?: 0) + 1)
        repository.removeTask(taskId)
        repository.deletions.insert(DeletionEntity("task:$taskId", "task", taskId, tombstoneTs))
    }
}
