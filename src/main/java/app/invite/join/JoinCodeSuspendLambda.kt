package app.invite.join

import app.data.repository.RemoteRepository

/**
 * Passes the code through trimmed, so surrounding whitespace never reaches the repository.
 */
class JoinCodeSuspendLambda(
    private val repository: RemoteRepository
) {
    suspend operator fun invoke(code: String) =
        repository.joinGroup(code.trim())
}
