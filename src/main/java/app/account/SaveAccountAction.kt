/*
 * Runs a login or registration action under a busy state, turns any error into a user message by
 * HTTP status, and syncs after success.
 */
package app.account

import com.calrotix.app.R
import com.calrotix.app.data.remote.HttpException
import com.calrotix.app.data.remote.code

internal suspend fun AccountViewModel.saveAccountAction(register: Boolean, action: suspend () -> Unit) {
    uiState.value = uiState.value.copy(isBusy = true, message = null, success = false)
    val r = runCatching { action() }
    // Read after the action, so state changes it made are kept.
    val s = uiState.value
    val text = if (r.isSuccess) context.getString(R.string.account_done) else {
        val ex = r.exceptionOrNull()
        when ((ex as? HttpException)?.code) {
            401 -> context.getString(R.string.account_err_credentials)
            409 -> context.getString(R.string.account_err_email_taken)
            // The 422 wording depends on register, so a login gets the invalid-login message.
            422 -> context.getString(if (register) R.string.account_err_invalid else R.string.account_err_invalid_login)
            else -> withErrorDetail(context.getString(R.string.account_failed), ex)
        }
    }
    uiState.value = s.copy(isBusy = false, message = text, success = r.isSuccess)
    if (r.isSuccess) syncManager.sync()
}
