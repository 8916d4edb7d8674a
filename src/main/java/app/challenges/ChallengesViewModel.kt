/*
 * Merges the joined challenges, focus sessions and habit completions into one ChallengesUiState
 * through ProgressQuery. Join and leave actions run in viewModelScope.
 */
package app.challenges

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.engine.ProgressQuery
import app.repository.ChallengeRepository
import com.calrotix.app.domain.model.ChallengeTemplate
import com.calrotix.app.domain.repository.HabitRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import repository.SessionRepository

/** The challenge catalog and the progress of the joined challenges. */
class ChallengesViewModel(
    val repository: ChallengeRepository,
    sessionRepository: SessionRepository,
    habitRepository: HabitRepository,
) : ViewModel() {
    /**
     * A new emission from any of the three sources recomputes the whole state. Until the first
     * combined value arrives, collectors see an empty ChallengesUiState(). The sources stay
     * collected for 5 seconds after the last collector leaves.
     */
    val state: StateFlow<ChallengesUiState> = combine(
        repository.observeChallenges(),
        sessionRepository.observeSessions(),
        habitRepository.observeCompletions(),
    ) { joined, sessions, completions -> ProgressQuery.challengeProgress(joined, sessions, completions) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), ChallengesUiState())

    fun joinChallenge(template: ChallengeTemplate) {
        // The join work is built by joinChallengeCoroutine from this view model and the template.
        viewModelScope.launch(block = joinChallengeCoroutine(this, template))
    }

    fun leaveChallenge(progress: ChallengeProgress) {
        // Only the joined challenge's id reaches the repository.
        viewModelScope.launch { repository.leaveChallenge(progress.joined.id) }
    }
}
