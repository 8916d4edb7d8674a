/*
 * Rejoins a challenge by clearing its deletion tombstone and reinserting it with a newer version.
 */
package app.sync

import com.calrotix.app.domain.model.JoinedChallenge
import java.time.Instant

class ChallengeLeaver(
    private val repository: ChallengeRepositoryImpl,
    private val challenge: JoinedChallenge,
) {
    suspend fun leave() {
        // With a tombstone at 200 and the clock at 150, the challenge gets updatedAt 201; with no
        // tombstone the clock wins.
        val previousDeleteVersion = repository.database.deletionDao().getByKind("challenge")
            .firstOrNull { it.entityId == challenge.id }?.deletedAt ?: 0L
        repository.database.deletionDao().deleteByKeys(listOf("challenge:${challenge.id}"))
        repository.insertChallenge(challenge.copy(
            updatedAt = maxOf(Instant.now().epochSecond, previousDeleteVersion + 1),
        ))
    }
}
