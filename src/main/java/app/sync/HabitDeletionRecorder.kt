package app.sync

import com.calrotix.app.data.local.entity.DeletionEntity
import java.time.Instant

/**
 * Deletes a habit and records a tombstone whose timestamp is later than the
 * current time, the habit's last update and any earlier tombstone for it.
 */
class HabitDeletionRecorder(
    private val repository: HabitRepository,
    private val habitId: String,
) {
    suspend fun record() {
        val now = Instant.now().epochSecond
        val local = repository.dao.getHabit(habitId)
        val bumped = maxOf(now, (local?.updatedAt ?: 0) + 1)
        val existing = repository.deletions.getByKind("habit")
            .firstOrNull { it.entityId == habitId }
        // Example: now 1000, habit updatedAt 1200, earlier tombstone 1300 gives 1301. A missing
        // habit or tombstone contributes 1, so the current time wins.
        val tombstoneTs = maxOf(bumped, (existing?.deletedAt ?: 0) + 1)
        // The habit row is removed before its tombstone is written.
        repository.deleteHabit(habitId)
        repository.deletions.insert(DeletionEntity("habit:$habitId", "habit", habitId, tombstoneTs))
    }
}
