package app.export2

import app.sync.FocusSessionRepositoryImpl
import com.calrotix.app.domain.model.FocusSession
import java.time.Instant

/**
 * Brings a removed session back as it was stored (no habit minutes are credited again), newer
 * than its tombstone, which is cleared, and forgets it as the removed one.
 */
internal suspend fun StatsViewModel.endSessionCoroutine(session: FocusSession) {
    val ended = session.copy(
        updatedAt = Instant.now().epochSecond,
    )
    val repo = sessionRepository as FocusSessionRepositoryImpl
    repo.updateSession(ended)
    val deletions = listOf(session.id)
    if (deletions.isNotEmpty()) {
        // Each id is stored with a "session:" prefix, so id 42 becomes "session:42".
        repo.deletions.deleteByKeys(deletions.map { "session:$it" })
    }
    actionState.value = null
}
