/*
 * Holds one GroupDetailUiState in a MutableStateFlow and exposes it read-only as uiState. Each
 * public method launches a coroutine on viewModelScope, and the action functions write results
 * back through state.update or set actionFailed. inviteCode serves as the group id for those
 * actions and must be set before submitInviteCode does anything; actions that change group-wide
 * data call submitInviteCode again to reload. Member-detail loads are numbered by requestSeq and
 * limited to one running job through loadJob.
 */
package app.group.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.RemoteRepository
import com.calrotix.app.domain.model.ChallengeMetric
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.time.LocalDate

class GroupViewModel2(
    internal val repository: RemoteRepository,
) : ViewModel() {

    /**
     * Arguments are positional and must follow GroupDetailUiState's constructor order; the state
     * starts with the first flag true and today's date.
     */
    internal val state = MutableStateFlow(
        GroupDetailUiState(
            true,
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            "",
            false,
            null,
            LocalDate.now(),
            null,
            false,
            emptyList(),
            null,
        )
    )
    val uiState: StateFlow<GroupDetailUiState> = state.asStateFlow()

    /**
     * An empty value makes submitInviteCode a no-op, so nothing reloads until a code is set.
     */
    internal var inviteCode: String = ""
    /**
     * Each refreshHabits call increments this, so loadMemberDetail receives a number that tells
     * newer requests from older ones.
     */
    internal var requestSeq = 0L
    /**
     * Replaced on every refreshHabits call after the previous job is cancelled; for example, a
     * second refresh gets seq 2 and cancels the job still running for seq 1.
     */
    internal var loadJob: Job? = null

    fun submitInviteCode() {
        if (inviteCode.isEmpty()) return

        viewModelScope.launch {
            loadGroupData()
        }
    }

    fun refreshHabits() {
        // Returns without cancelling anything when no member is selected.
        val userId = state.value.memberDetailUserId ?: return
        val day = state.value.memberDetailDay
        val seq = ++requestSeq
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            loadMemberDetail(seq, userId, day)
        }
    }

    /**
     * Passes this view model to GroupDataRefresher and runs its refresh in the caller's coroutine.
     */
    private suspend fun CoroutineScope.loadGroupData() = with(GroupDataRefresher(this@GroupViewModel2)) { refresh() }

    fun voteProposal(proposalId: String, inFavor: Boolean) {
        viewModelScope.launch { voteProposalAction(proposalId, inFavor) }
    }

    fun createChallenge(title: String, metric: ChallengeMetric, target: Int, durationDays: Int) {
        viewModelScope.launch { with(ChallengeProposalSubmitter(this@GroupViewModel2, title, metric, target, durationDays)) { submit() } }
    }

    fun setHabitShared(sharedHabitId: String, done: Boolean) {
        // The done flag is passed on as the visible argument of loadSharedHabitAction.
        viewModelScope.launch { loadSharedHabitAction(sharedHabitId, done) }
    }

}
