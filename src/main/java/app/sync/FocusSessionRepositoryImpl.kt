/*
 * Stores focus sessions through the DAO and matches each user deletion with a tombstone row of
 * kind session. The tombstone's timestamp is kept ahead of the current time, any earlier tombstone
 * and the row's last update. Observers get a stream that hides sessions of secret habits unless
 * the secret flag is on. Saves and updates run inside database transactions, and a successful save
 * refreshes the widget.
 */
package app.sync

import androidx.room.withTransaction
import com.calrotix.app.data.local.GroveDatabase
import com.calrotix.app.data.local.entity.DeletionEntity
import com.calrotix.app.domain.model.FocusSession
import app.data.dao.DeletionDao
import app.data.dao.FocusSessionDao
import app.data.dao.HabitDao
import app.data.mapper.toFocusSession as toDomain
import repository.SessionRepository
import app.settings2.FlagState
import app.widget.WidgetRefresher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import java.time.Instant

class FocusSessionRepositoryImpl(
    internal val dao: FocusSessionDao,
    internal val deletions: DeletionDao,
    internal val habitDao: HabitDao,
    private val secretMode: FlagState,
    private val database: GroveDatabase,
    private val widgetRefresher: WidgetRefresher,
) : SessionRepository {

    override suspend fun nextDeletionTimestamp(id: String): Long {
        val now = Instant.now().epochSecond
        val existing = deletions.getByKind("session").firstOrNull {
            it.entityId == id
        }
        // With no earlier tombstone this is simply the current second; otherwise, for example now
        // 1000 and a stored deletedAt of 1005, it yields 1006, so timestamps keep rising.
        return maxOf(now, (existing?.deletedAt ?: -1L) + 1L)
    }

    // Sessions are combined with the habit state and the secret mode flag.
    override fun observeSessions(): Flow<List<FocusSession>> =
        combine(
            dao.observeAll().map { rows -> rows.map { it.toDomain() } },
            habitDao.observeSecretIds(),
            secretMode.flagFlow,
        ) { sessions, secretIds, secret ->
            if (secret) sessions else sessions.filterNot { it.habitId in secretIds }
        }

    /**
     * Unlike observeSessions, this returns every row with no secret-habit filtering.
     */
    override suspend fun getAllSessions(): List<FocusSession> =
        dao.getAll().map { it.toDomain() }

    override suspend fun saveSession(
        session: FocusSession,
        dispatcher: (List<FocusSession>) -> FocusSession,
    ): FocusSession {
        val saved = database.withTransaction {
            SessionCompleter(this, session, dispatcher).complete()
        }
        // This is reached only after the transaction returns, so a thrown failure skips the
        // refresh.
        widgetRefresher.refresh()
        return saved
    }

    override suspend fun updateSession(session: FocusSession) {
        database.withTransaction {
            SessionPersister(session, this).persist()
        }
    }

    override suspend fun deleteSession(id: String) {
        val deleteTimestamp = nextDeletionTimestamp(id)
        // The stamp also moves past the row's last update: a delete stamp of 1000 against
        // updatedAt 1200 gives 1201, and a missing row counts as updatedAt 0.
        val updateTimestamp = maxOf(deleteTimestamp, (dao.get(id)?.updatedAt ?: 0) + 1)
        deletions.insert(DeletionEntity("session:$id", "session", id, updateTimestamp))
        dao.deleteById(id)
    }

    /**
     * Removes the row without writing a tombstone.
     */
    override suspend fun deleteSessionById(id: String) {
        dao.deleteById(id)
    }

    override suspend fun getDeletions(): List<Pair<String, Long>> =
        deletions.getByKind("session")
            .map { it.entityId to it.deletedAt }
}
