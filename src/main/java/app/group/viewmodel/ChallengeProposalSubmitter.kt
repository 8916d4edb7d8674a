/*
 * Sends a new challenge proposal for the view model's group through the remote API and, on
 * success, calls submitInviteCode on the view model. Any non-cancellation failure sets hasError in
 * the shared state instead.
 */
package app.group.viewmodel

import app.data.repository.RemoteRepository
import com.calrotix.app.data.remote.ProposalRequest
import com.calrotix.app.domain.model.ChallengeMetric
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class ChallengeProposalSubmitter(
    private val viewModel: GroupViewModel2,
    private val title: String,
    private val metric: ChallengeMetric,
    private val target: Int,
    private val durationDays: Int
) {
    suspend fun CoroutineScope.submit() {
        runCatching {
            // A repository that is not a RemoteRepository throws here and is reported through
            // hasError like an API failure.
            val remote = viewModel.repository as RemoteRepository
            remote.api.createProposal(
                viewModel.inviteCode,
                ProposalRequest(title.trim(), "", metric.name, target, durationDays)
            )
        }.onSuccess {
            viewModel.submitInviteCode()
        }.onFailure {
            // runCatching also catches cancellation, so it is rethrown to let the coroutine stop.
            if (it is CancellationException) throw it
            viewModel.state.update { state -> state.copy(hasError = true) }
        }
    }
}
