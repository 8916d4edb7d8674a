/*
 * Runs a sync while the state shows busy, then reports the outcome. A success shows the synced
 * string. A failure shows the sync-error string followed by the details from withErrorDetail.
 */
package app.account

import com.calrotix.app.R

data class SyncAccountAction(
    private val viewModel: AccountViewModel,
) {
    suspend operator fun invoke() {
        viewModel.uiState.value = viewModel.uiState.value.copy(
            isBusy = true,
            message = null,
        )
        val result = viewModel.syncManager.sync()
        val msg = if (result.isSuccess) {
            viewModel.context.getString(R.string.account_synced)
        } else {
            viewModel.withErrorDetail(
                viewModel.context.getString(R.string.account_sync_error),
                result.exceptionOrNull(),
            )
        }
        viewModel.uiState.value = viewModel.uiState.value.copy(
            isBusy = false,
            message = msg,
        )
    }
}
