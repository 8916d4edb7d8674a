/*
 * Archives a habit stamped newer than now, its own updatedAt and any habit tombstone, removes that
 * tombstone, then writes each completion's count.
 */
package app.sync

import com.calrotix.app.domain.model.Habit
import com.calrotix.app.domain.model.HabitCompletion
import java.time.Instant

suspend fun rescheduleHabit(
  habit: Habit,
  repository: HabitRepository,
  completions: List<HabitCompletion>
) {
  val deletions = repository.deletions
  // With no tombstone this is 0, so now 100 and updatedAt 150 give a timestamp of 151.
  val deletedAt = deletions.getByKind("habit").firstOrNull { it.entityId == habit.id }?.deletedAt ?: 0L
  // Newer than the habit itself and any tombstone so the write wins on sync.
  val timestamp = maxOf(Instant.now().epochSecond, habit.updatedAt + 1, deletedAt + 1)
  // Tombstone ids are prefixed with their kind.
  deletions.deleteByIds(listOf(habit.id).map { "habit:$it" })
  repository.archiveHabit(habit.copy(updatedAt = timestamp))
  completions.forEach { completion -> repository.updateCompletion(habit.id, completion.date, completion.count) }
}
