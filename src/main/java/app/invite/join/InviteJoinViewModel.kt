/*
 * Holds the invite-join flow in one state flow, which these methods update through compare-and-set
 * loops that retry when another writer got in first. From construction on, a login flow is
 * collected in the given scope, and submitCode stores a code and lets refreshPhase pick the next
 * phase.
 */
package app.invite.join

import app.scope.CloseableScope
import com.calrotix.app.domain.model.RemoteGroup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class InviteJoinViewModel(
    val scope: CloseableScope,
    loggedIn: Flow<Boolean>,
    val checkLogin: suspend (String) -> RemoteGroup,
) {
    val state = MutableStateFlow(InviteJoinState())
    /**
     * Null means no login status is known yet, and refreshPhase then leaves the phase unchanged.
     */
    var isLoggedIn: Boolean? = null
    val uiState = state.asStateFlow()

    init {
        scope.launch {
            this@InviteJoinViewModel.collectLogin(loggedIn)
        }
    }

    fun refreshPhase() {
        val value = state.value
        if (value.code == null) {
            return
        }
        val phase = value.phase
        // Only the three phases before confirmation advance; FAILED or any other phase stays as it
        // is.
        if (phase != JoinStatus.CHECKING && phase != JoinStatus.NEEDS_LOGIN && phase != JoinStatus.WAITING_LOGIN) {
            return
        }
        val loggedIn = isLoggedIn
        if (loggedIn != null) {
            if (loggedIn) {
                while (true) {
                    val current = state.value
                    if (state.compareAndSet(current, current.copy(phase = JoinStatus.CONFIRM))) {
                        break
                    }
                }
            } else {
                // When logged out, only CHECKING moves to NEEDS_LOGIN, so WAITING_LOGIN is kept
                // until a login arrives.
                if (phase == JoinStatus.CHECKING) {
                    while (true) {
                        val current = state.value
                        if (state.compareAndSet(current, current.copy(phase = JoinStatus.NEEDS_LOGIN))) {
                            break
                        }
                    }
                }
            }
        }
    }

    fun reset() {
        while (true) {
            val value = state.value
            // Clears everything except joinedGroupId, so a completed join survives the reset.
            if (state.compareAndSet(value, InviteJoinState(joinedGroupId = value.joinedGroupId))) {
                break
            }
        }
    }

    fun submitCode(code: String) {
        while (true) {
            val value = state.value
            if (state.compareAndSet(value, value.copy(code = code, phase = JoinStatus.CHECKING))) {
                break
            }
        }
        // Runs at once so that a login status already known decides the next phase without waiting
        // for a new login value.
        refreshPhase()
    }
}
