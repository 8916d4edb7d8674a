/*
 * Merges the account given by email and password into the signed-in one through the API. On
 * success it runs a sync and then starts an account refresh. The busy flag is set around the work,
 * and the final message is the merged or merge-error string.
 */
package app.account

import com.calrotix.app.R
import com.calrotix.app.data.remote.MergeRequest

data class MergeAccountAction(
    private val viewModel: AccountViewModel,
    private val email: String,
    private val password: String,
) {
    suspend operator fun invoke() {
        viewModel.uiState.value = viewModel.uiState.value.copy(
            isBusy = true,
            message = null,
        )
        // Only the email is trimmed; the password is sent as typed.
        val result = runCatching { viewModel.api.mergeAccount(com.calrotix.app.data.remote.MergeRequest(email.trim(), password)) }
        if (result.isSuccess) {
            viewModel.syncManager.sync()
            viewModel.refreshAccount()
        }
        viewModel.uiState.value = viewModel.uiState.value.copy(
            isBusy = false,
            message = viewModel.context.getString(if (result.isSuccess) R.string.account_merged else R.string.account_merge_error),
        )
    }
}
