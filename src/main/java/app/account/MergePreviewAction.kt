package app.account

import com.calrotix.app.data.remote.LoginRequest

/** Checks the other account's credentials before a merge; its tokens are not kept. */
class MergePreviewAction(
    private val viewModel: AccountViewModel,
    private val email: String,
    private val password: String,
) {
    suspend operator fun invoke() {
        viewModel.api.login(LoginRequest(email.trim(), password))
    }
}
