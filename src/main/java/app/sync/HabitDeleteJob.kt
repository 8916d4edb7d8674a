/*
 * Writes the given habit back through the DAO with an updatedAt later than its own, the stored
 * row's, its "habit" tombstone's and the current second, then removes that tombstone.
 */
package app.sync

import app.data.mapper.EntityMappers.toHabitEntity
import com.calrotix.app.domain.model.Habit
import java.time.Instant

internal class HabitDeleteJob(
    private val repository: HabitRepository,
    private val habit: Habit
) {
    suspend fun execute() {
        val existing = repository.dao.getById(habit.id)
        val deletedAt = repository.deletions.getByKind("habit")
            .firstOrNull { it.entityId == habit.id }?.deletedAt ?: 0L
        val now = Instant.now().epochSecond
        // Keep the timestamp ahead of the stored row and any deletion tombstone.
        val nextUpdatedAt = maxOf(habit.updatedAt, (existing?.updatedAt ?: 0L) + 1, deletedAt + 1, now)
        repository.dao.upsert(toHabitEntity(habit).copy(updatedAt = nextUpdatedAt))
        // The tombstone is removed only after the upsert; its id is "habit:" plus the same id
        // matched by entityId above.
        repository.deletions.deleteByIds(listOf("habit:${habit.id}"))
    }
}
