/*
 * Marks or unmarks one task completion for a date, stamping the change newer than now, the stored
 * completion and any completion tombstone. Completing inserts the row and drops the tombstone;
 * uncompleting deletes the row and records a tombstone carrying that stamp.
 */
package app.sync

import com.calrotix.app.data.local.entity.DeletionEntity
import com.calrotix.app.data.local.entity.TaskCompletionEntity
import java.time.Instant
import java.time.LocalDate

suspend fun writeTaskCompletion(
  taskId: String,
  date: LocalDate,
  repository: TaskRepositoryImpl,
  completed: Boolean
) {
  // The key joins the task id and the epoch day, so task t on day 19000 becomes t:19000.
  val entityId = taskId + ":" + date.toEpochDay()
  val existing = repository.taskDao.getAllTaskCompletions().firstOrNull { it.taskId == taskId && it.date == date.toEpochDay() }
  val existingUpdatedAt = existing?.updatedAt ?: 0L
  val deletedAt = repository.deletions.getByKind("task_completion").firstOrNull { it.entityId == entityId }?.deletedAt ?: 0L
  // Newer than the stored completion and any tombstone so the write wins on sync.
  val timestamp = maxOf(Instant.now().epochSecond, existingUpdatedAt + 1, deletedAt + 1)
  if (completed) {
    repository.taskDao.insertTaskCompletion(TaskCompletionEntity(taskId, date.toEpochDay(), timestamp))
    repository.deletions.deleteByIds(listOf("task_completion:$entityId"))
    return
  }
  repository.taskDao.deleteTaskCompletion(taskId, date.toEpochDay())
  repository.deletions.insert(
    DeletionEntity(
      "task_completion:$entityId",
      "task_completion",
      entityId,
      timestamp
    )
  )
}
