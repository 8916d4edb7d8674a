/*
 * Deletes one challenge locally and stores a "challenge:<id>" tombstone whose version outranks the
 * removed row.
 */
package app.sync

import com.calrotix.app.data.local.entity.DeletionEntity
import kotlinx.coroutines.flow.first
import java.time.Instant

class ChallengeDeleter(
    private val repository: ChallengeRepositoryImpl,
    private val challengeId: String,
) {
    suspend fun delete() {
        // Read before deleting so updatedAt is still available; with updatedAt 150 and clock 100,
        // deletedAt becomes 151, while a missing row yields the clock.
        val current = repository.dao.getAllFlow().first().firstOrNull { it.id == challengeId }
        repository.dao.deleteById(challengeId)
        // Tombstone version must be newer than the deleted challenge's own version.
        repository.database.deletionDao().insert(DeletionEntity(
            id = "challenge:$challengeId",
            kind = "challenge",
            entityId = challengeId,
            deletedAt = maxOf(Instant.now().epochSecond, (current?.updatedAt ?: 0L) + 1),
        ))
    }
}
