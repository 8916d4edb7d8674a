package app.repository

import com.calrotix.app.domain.model.JoinedChallenge

/** Joined challenges; implemented by app.sync.ChallengeRepositoryImpl. */
interface ChallengeRepository {
    suspend fun insertChallenge(challenge: JoinedChallenge)
    suspend fun deleteChallenge(id: String)
}
