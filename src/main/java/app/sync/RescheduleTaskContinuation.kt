package app.sync

import com.calrotix.app.domain.model.Task
import java.time.Instant
import java.time.LocalDate

suspend fun rescheduleTask(
  task: Task,
  repository: TaskRepositoryImpl,
  dates: Set<LocalDate>
) {
  val deletions = repository.deletions
  // No tombstone gives 0, so only the clock and task.updatedAt decide; e.g. now 1000, updatedAt
  // 1200 gives 1201.
  val deletedAt = deletions.getByKind("task").firstOrNull { it.entityId == task.id }?.deletedAt ?: 0L
  // Newer than the task itself and any tombstone so the write wins on sync.
  val timestamp = maxOf(Instant.now().epochSecond, task.updatedAt + 1, deletedAt + 1)
  deletions.deleteByIds(listOf(task.id).map { "task:$it" })
  repository.upsertTask(task.copy(updatedAt = timestamp))
  dates.forEach { date -> repository.setCompletionForDate(task.id, date, true) }
}
