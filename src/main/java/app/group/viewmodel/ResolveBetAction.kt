/*
 * Reports a bet's outcome to the server and then reloads the group data.
 */
package app.group.viewmodel

import com.calrotix.app.data.remote.ResolveBetRequest
import kotlinx.coroutines.flow.update

internal suspend fun GroupViewModel2.resolveBetAction(betId: String, outcome: Boolean) {
    try {
        repository.api.resolveBetRemote(betId, ResolveBetRequest(iWon = outcome))
        // submitInviteCode starts a separate coroutine, so this returns before the reload has
        // finished.
        submitInviteCode()
    } catch (error: Throwable) {
        state.update { it.copy(actionFailed = true) }
    }
}
