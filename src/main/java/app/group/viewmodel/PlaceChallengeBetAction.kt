/*
 * Launches a coroutine that creates a bet against an opponent in the group identified by
 * inviteCode, with the title trimmed first. If it succeeds it calls submitInviteCode, and any
 * thrown exception sets hasError.
 */
package app.group.viewmodel

import androidx.lifecycle.viewModelScope
import com.calrotix.app.domain.model.ChallengeMetric
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun GroupViewModel2.placeChallengeBet(
    title: String,
    opponentId: String,
    metric: ChallengeMetric,
    targetValue: Int,
    durationDays: Int,
) {
    viewModelScope.launch {
        runCatching {
            repository.createBet(inviteCode, opponentId, title.trim(), metric, targetValue, durationDays)
        }.onSuccess {
            submitInviteCode()
        }.onFailure {
            state.update { s -> s.copy(hasError = true) }
        }
    }
}
