package app.account

import app.invite.join.InviteJoinViewModel
import kotlinx.coroutines.flow.FlowCollector

/** Passes each login state to the invite flow, which then moves its phase on. */
class LoginCollector(private val viewModel: InviteJoinViewModel, private val kind: Int) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.isLoggedIn = value
        viewModel.refreshPhase()
    }
}
