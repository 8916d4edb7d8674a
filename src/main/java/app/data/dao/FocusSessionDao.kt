package app.data.dao

import com.calrotix.app.data.local.entity.FocusSessionEntity
import kotlinx.coroutines.flow.Flow

/** Focus sessions (the forest); implemented by [FocusSessionDaoImpl]. */
interface FocusSessionDao {
    fun observeAll(): Flow<List<FocusSessionEntity>>

    suspend fun getAll(): List<FocusSessionEntity>

    suspend fun getById(id: String): FocusSessionEntity?

    suspend fun get(id: String): FocusSessionEntity? = getById(id)

    /** Unfinished sessions started before the cutoff (epoch seconds). */
    suspend fun getPendingBefore(cutoff: Long): List<FocusSessionEntity>

    /** A habit's zero-minute marker sessions started within [dayStart, dayEnd]. */
    suspend fun getPlannedZeroSessions(habitId: String, dayStart: Long, dayEnd: Long): List<FocusSessionEntity>

    suspend fun insertSession(session: FocusSessionEntity): Long

    suspend fun upsert(session: FocusSessionEntity) = insertSession(session)

    suspend fun deleteById(id: String)

    suspend fun deleteSession(id: String) = deleteById(id)
}
