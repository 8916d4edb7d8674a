/*
 * Casts a vote on a proposal and then reloads the group so tallies come from the server.
 */
package app.group.viewmodel

import com.calrotix.app.data.remote.VoteRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

internal suspend fun GroupViewModel2.voteProposalAction(
    proposalId: String,
    vote: Boolean,
) {
    try {
        repository.api.voteProposal(proposalId, VoteRequest(inFavor = vote))
        // The reload runs in its own coroutine and does nothing when inviteCode is empty.
        submitInviteCode()
    } catch (error: Throwable) {
        // Cancellation passes through; any other error only sets actionFailed.
        if (error is CancellationException) throw error
        state.update { it.copy(actionFailed = true) }
    }
}
