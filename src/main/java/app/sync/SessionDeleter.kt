/*
 * Deletes one session by id through the repository.
 */
package app.sync

class SessionDeleter(
    private val repository: FocusSessionRepositoryImpl,
    private val sessionId: String,
) {
    suspend fun delete() {
        repository.deleteSession(sessionId)
    }
}
