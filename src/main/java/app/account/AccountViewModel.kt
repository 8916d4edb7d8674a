/*
 * Holds the account screen's state in one MutableStateFlow of AccountUiState and hands each
 * account operation to a small action object that reads and writes that state and the injected
 * api, authStore and syncManager. Operations run through runAndNotify get the busy flag, any
 * failure turned into a message, and an optional refresh after success. Other operations set their
 * own busy state and messages. Every write is a copy of the current value made in coroutines on
 * viewModelScope. When the view model is created, the account is refreshed once if the auth store
 * reports a login.
 */
package app.account

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.grove.ui.ComposeUiHelpers
import app.network.RateLimitException
import app.ui.notes.NoteUiUtils
import com.calrotix.app.R
import com.calrotix.app.data.remote.AuthStore
import com.calrotix.app.data.remote.GroveApi
import com.calrotix.app.data.remote.ProfileNameRepository
import com.calrotix.app.data.remote.SyncManager
import com.calrotix.app.data.remote.SyncScheduler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.io.IOException

class AccountViewModel(
    @param:SuppressLint("StaticFieldLeak")
    val context: Context,
    val api: GroveApi,
    val authStore: AuthStore,
    val syncManager: SyncManager,
    val syncScheduler: SyncScheduler,
    val profileName: ProfileNameRepository,
) : ViewModel() {
    val syncEnabled: StateFlow<Boolean> = syncScheduler.syncEnabled
    /**
     * Starts as false until authStore emits, and keeps collecting for 5 seconds after the last
     * subscriber leaves, so a brief gap between subscribers does not restart the upstream.
     */
    val loggedIn: StateFlow<Boolean> = authStore.isLoggedIn
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    /**
     * Left public and mutable because the action classes write to it directly; the UI should read
     * uiStateView.
     */
    val uiState = MutableStateFlow(AccountUiState())
    val uiStateView = uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // first() suspends until isLoggedIn emits once, so this check runs one time and does
            // not follow later login changes.
            if (authStore.isLoggedIn.first()) refreshAccount()
        }
    }

    // Appends a VPN hint for network failures and the error text to the prefix.
    fun withErrorDetail(prefix: String, error: Throwable?): String {
        if (error == null) return prefix
        val vpnHint = when {
            // The hint is added only when a VPN is active, the error is not a RateLimitException,
            // and some throwable in the cause chain is an IOException. For example, a wrapper
            // whose cause is a SocketTimeoutException gets the hint.
            NoteUiUtils.isVpnActive(context) && error !is RateLimitException &&
                generateSequence(error) { it.cause }.distinct().any { it is IOException } ->
                "\n\n" + context.getString(R.string.net_vpn_hint)
            else -> ""
        }
        // The result is the prefix, then the optional hint, then a blank line and the error text.
        return prefix + vpnHint + "\n\n" + ComposeUiHelpers.errorMessage(error)
    }

    // Runs the block while showing the busy state and reports a failure as the message.
    fun runAndNotify(block: suspend () -> Unit, refreshOnSuccess: Boolean) {
        viewModelScope.launch {
            // Clearing the message here removes the previous outcome before the new one is known.
            uiState.value = uiState.value.copy(isBusy = true, message = null)
            val result = runCatching { block() }
            // refreshAccount only launches a new coroutine, so isBusy is cleared without waiting
            // for the refresh to finish.
            if (result.isSuccess && refreshOnSuccess) refreshAccount()
            uiState.value = uiState.value.copy(
                isBusy = false,
                message = result.exceptionOrNull()?.let { withErrorDetail(it.message.orEmpty(), it) },
            )
        }
    }

    fun setProfileName(name: String) {
        viewModelScope.launch { SetProfileNameAction(this@AccountViewModel, name).invoke() }
    }

    fun refreshAccount() {
        viewModelScope.launch { RefreshUserAction(this@AccountViewModel).invoke() }
    }

    fun syncNow() {
        viewModelScope.launch { SyncAccountAction(this@AccountViewModel).invoke() }
    }

    fun register(email: String, password: String, displayName: String) {
        runAndNotify({ RegisterAction(this, email, password, displayName).invoke() }, true)
    }

    fun login(email: String, password: String) {
        runAndNotify({ LoginAction(this, email, password).invoke() }, true)
    }

    fun vkSdkFailed(detail: String) {
        uiState.value = uiState.value.copy(
            isBusy = false,
            message = context.getString(R.string.account_vk_sdk_error, detail),
        )
    }

    fun loginWithVkId(accessToken: String?, idToken: String?) {
        runAndNotify({ LoginWithVkIdAction(this, accessToken, idToken).invoke() }, true)
    }

    fun mergePreview(email: String, password: String) {
        runAndNotify({ MergePreviewAction(this, email, password).invoke() }, false)
    }

    fun merge(email: String, password: String) {
        viewModelScope.launch { MergeAccountAction(this@AccountViewModel, email, password).invoke() }
    }

    fun logout() {
        // The server logout is wrapped in its own runCatching, so tokens and local data are still
        // cleared when that request fails. Only a failure in clearing reaches the message.
        runAndNotify({
            val access = authStore.accessToken()
            if (access != null) {
                runCatching { api.logout("Bearer $access") }
            }
            authStore.clear()
            syncManager.clearAllLocalData()
        }, false)
    }

    fun logout(wipe: Boolean) {
        // Runs without runAndNotify, so this path sets no busy flag and shows no failure message
        // here.
        viewModelScope.launch { logoutAction(wipe) }
    }

    fun clearSyncError() {
        syncManager.clearLastSyncError()
    }

    fun setSyncEnabled(enabled: Boolean) {
        syncScheduler.setSyncEnabled(enabled)
    }
}
