/*
 * Maps JoinedChallenge objects to and from ChallengeEntity rows, storing startedAt as an epoch-day
 * count and passing updatedAt through unchanged. Reads come from the DAO as a Flow that is
 * re-mapped on every emission, and writes go straight to the DAO, except leaveChallenge, whose
 * work runs inside a database transaction.
 */
package app.sync

import com.calrotix.app.data.local.GroveDatabase
import com.calrotix.app.data.local.entity.ChallengeEntity
import com.calrotix.app.domain.model.JoinedChallenge
import app.data.dao.ChallengeDao
import app.repository.ChallengeRepository
import androidx.room.withTransaction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.time.LocalDate

class ChallengeRepositoryImpl(
    internal val dao: ChallengeDao,
    internal val database: GroveDatabase,
) : ChallengeRepository {

    override fun observeChallenges(): Flow<List<JoinedChallenge>> = dao.getAllFlow().map { list ->
        list.map { JoinedChallenge(it.id, it.templateId, LocalDate.ofEpochDay(it.startedAt), it.updatedAt) }
    }

    /**
     * toEpochDay here pairs with ofEpochDay in observeChallenges, so a start date read back equals
     * the one inserted.
     */
    override suspend fun insertChallenge(challenge: JoinedChallenge) {
        dao.insert(
            ChallengeEntity(
                id = challenge.id,
                templateId = challenge.templateId,
                startedAt = challenge.startedAt.toEpochDay(),
                updatedAt = challenge.updatedAt,
            ),
        )
    }

    /**
     * No tombstone is recorded for a deleted challenge (a deletion pulled from the server).
     */
    override suspend fun deleteChallenge(id: String) {
        dao.deleteById(id)
    }

    override suspend fun joinChallenge(challenge: JoinedChallenge) = ChallengeLeaver(this, challenge).leave()

    override suspend fun leaveChallenge(id: String) = database.withTransaction { ChallengeDeleter(this, id).delete() }
}
