/*
 * Saves a profile name through the repository while the state shows busy. Only a true result
 * starts an account refresh, and the message is the saved or error string to match.
 */
package app.account

import com.calrotix.app.R

data class SetProfileNameAction(
    private val viewModel: AccountViewModel,
    private val name: String,
) {
    suspend operator fun invoke() {
        viewModel.uiState.value = viewModel.uiState.value.copy(
            isBusy = true,
            message = null,
        )
        val updated = viewModel.profileName.set(name)
        if (updated) viewModel.refreshAccount()
        viewModel.uiState.value = viewModel.uiState.value.copy(
            isBusy = false,
            message = viewModel.context.getString(if (updated) R.string.account_name_saved else R.string.account_name_error),
        )
    }
}
