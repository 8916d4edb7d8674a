package repository

import com.calrotix.app.domain.model.FocusSession
import kotlinx.coroutines.flow.Flow

/** Focus sessions (the forest); implemented by app.sync.FocusSessionRepositoryImpl. */
interface SessionRepository {
    suspend fun nextDeletionTimestamp(id: String): Long
    fun observeSessions(): Flow<List<FocusSession>>
    suspend fun getAllSessions(): List<FocusSession>

    /** [dispatcher] gets every stored session and hands back the one to store; by default [session] as given. */
    suspend fun saveSession(session: FocusSession, dispatcher: (List<FocusSession>) -> FocusSession = { session }): FocusSession
    suspend fun updateSession(session: FocusSession)
    suspend fun deleteSession(id: String)
    suspend fun deleteSessionById(id: String)
    suspend fun getDeletions(): List<Pair<String, Long>>
}
