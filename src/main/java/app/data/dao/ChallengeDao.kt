/*
 * Observes joined challenges as a flow, inserts one challenge, or deletes one by id.
 */
package app.data.dao

import com.calrotix.app.data.local.entity.ChallengeEntity
import kotlinx.coroutines.flow.Flow

/** Joined challenges; implemented by [DeletionDaoImpl]. */
interface ChallengeDao {
    fun getAllFlow(): Flow<List<ChallengeEntity>>

    suspend fun insert(challenge: ChallengeEntity)

    suspend fun deleteById(id: String)
}
