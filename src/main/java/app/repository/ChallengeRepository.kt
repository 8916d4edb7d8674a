package app.repository

import com.calrotix.app.domain.model.JoinedChallenge
import kotlinx.coroutines.flow.Flow

/** Joined challenges; implemented by app.sync.ChallengeRepositoryImpl. */
interface ChallengeRepository {
    fun observeChallenges(): Flow<List<JoinedChallenge>>
    suspend fun insertChallenge(challenge: JoinedChallenge)
    suspend fun deleteChallenge(id: String)
}
