/*
 * Adapts the repository's group-join call into a function value, trimming whitespace from the code
 * before the request.
 */
package app.invite.join

import app.data.repository.RemoteRepository
import com.calrotix.app.domain.model.RemoteGroup

class JoinCodeSuspendLambda(
    private val repository: RemoteRepository
) : suspend (String) -> RemoteGroup {
    override suspend fun invoke(code: String) =
        repository.joinGroup(code.trim())
}
