/*
 * Deletes, one by one via repository.deleteSession, each session that getPendingBefore(cutoff)
 * returns.
 */
package app.sync

class PendingSessionSweeper(
    private val repository: FocusSessionRepositoryImpl,
    private val cutoff: Long,
) {
    suspend fun sweep() {
        repository.dao.getPendingBefore(cutoff).forEach { session ->
            repository.deleteSession(session.id)
        }
    }
}
