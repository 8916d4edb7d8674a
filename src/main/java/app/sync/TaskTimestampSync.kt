package app.sync

import app.data.mapper.toTaskEntity as toEntity
import com.calrotix.app.domain.model.Task
import java.time.Instant

suspend fun syncTaskTimestamp(
  repository: TaskRepositoryImpl,
  task: Task
) {
  // No stored row gives 0; task.updatedAt is not bumped, so a caller's newer stamp is kept
  // unchanged.
  val existingUpdatedAt = repository.taskDao.loadAllTasks().firstOrNull { it.id == task.id }?.updatedAt ?: 0L
  val deletedAt = repository.deletions.getByKind("task").firstOrNull { it.entityId == task.id }?.deletedAt ?: 0L
  // Newer than the stored row and any tombstone so the write wins on sync.
  val timestamp = maxOf(Instant.now().epochSecond, task.updatedAt, existingUpdatedAt + 1, deletedAt + 1)
  repository.taskDao.insertTask(task.toEntity().copy(updatedAt = timestamp))
  repository.deletions.deleteByIds(listOf("task:" + task.id))
}
