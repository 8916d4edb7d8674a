/*
 * Deletes the account on the server, then clears local tokens and refreshes widgets whether or not
 * deletion succeeded, and reports the outcome.
 */
package app.account

import com.calrotix.app.R
import app.widget.WidgetUpdater

internal suspend fun AccountViewModel.deleteAccountAction() {
    uiState.value = uiState.value.copy(isBusy = true, message = null)
    val r = runCatching { api.deleteAccount() }
    authStore.clear(); WidgetUpdater.update(context)
    uiState.value = AccountUiState(message = context.getString(if (r.isFailure) R.string.account_delete_error else R.string.account_deleted))
}
