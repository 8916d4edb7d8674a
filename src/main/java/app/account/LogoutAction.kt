/*
 * Logs out and can first wipe the server data; a failed wipe stops with an error message and
 * leaves the user logged in.
 */
package app.account

import com.calrotix.app.R
import app.widget.WidgetUpdater

internal suspend fun AccountViewModel.logoutAction(wipeServer: Boolean) {
    uiState.value = uiState.value.copy(isBusy = true, message = null)
    // Wipe the server-side copy before the local tokens are cleared.
    if (wipeServer) {
        val wipeError = runCatching { api.wipeData() }.exceptionOrNull()
        if (wipeError != null) {
            uiState.value = uiState.value.copy(isBusy = false, message = withErrorDetail(context.getString(R.string.account_failed), wipeError))
            return
        }
    }
    // Replacing the whole state drops any loaded account fields along with the busy flag.
    authStore.clear()
    WidgetUpdater.update(context)
    uiState.value = AccountUiState(message = context.getString(R.string.account_logged_out))
}
