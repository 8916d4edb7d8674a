/*
 * Runs the join request for an invite code on the view model, retries once on an I/O failure, then
 * stores either the joined group id or a classified failure in the shared state.
 */
package app.invite.join

import com.calrotix.app.data.remote.HttpException
import com.calrotix.app.data.remote.code
import app.grove.ui.ComposeUiHelpers
import java.io.IOException

internal suspend fun InviteJoinViewModel.joinGroup(code: String) {
    var result = runCatching { checkLogin(code) }
    // Only an IOException triggers the single retry; HTTP and other errors fail at once.
    if (result.isFailure && result.exceptionOrNull() is IOException) {
        result = runCatching { checkLogin(code) }
    }
    val group = result.getOrNull()
    if (group != null) {
        // On success the whole state is replaced, so code and phase go back to their defaults.
        state.value = InviteJoinState(joinedGroupId = group.id)
    }
    val e = result.exceptionOrNull()
    if (e != null) {
        do {
            val current = state.value
            val message = ComposeUiHelpers.errorMessage(e)
            val failure = when {
                // A 404 maps to NOT_FOUND and any other HTTP code to SERVER, with "HTTP" plus the
                // code as detail.
                e is HttpException -> InviteFailure(if (e.code == 404) FailureKind.NOT_FOUND else FailureKind.SERVER, "HTTP " + e.code)
                e is IOException -> InviteFailure(FailureKind.NETWORK, message)
                else -> InviteFailure(FailureKind.SERVER, message)
            }
        } while (!state.compareAndSet(current, current.copy(phase = JoinStatus.FAILED, failure = failure)))
    }
}
