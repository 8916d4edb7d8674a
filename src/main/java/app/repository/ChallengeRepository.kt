package app.repository

import com.calrotix.app.domain.model.JoinedChallenge
import kotlinx.coroutines.flow.Flow

/** Joined challenges; implemented by app.sync.ChallengeRepositoryImpl. */
interface ChallengeRepository {
    fun observeChallenges(): Flow<List<JoinedChallenge>>
    suspend fun insertChallenge(challenge: JoinedChallenge)
    suspend fun deleteChallenge(id: String)
    /** The user joins (or rejoins) a challenge; the next sync pushes it. */
    suspend fun joinChallenge(challenge: JoinedChallenge)
    /** The user leaves a challenge; its tombstone tells the server. */
    suspend fun leaveChallenge(id: String)
}
