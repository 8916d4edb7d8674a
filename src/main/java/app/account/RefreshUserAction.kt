/*
 * Reloads the account from the server into uiState and marks the load LOADED or FAILED; failures
 * are caught rather than thrown.
 */
package app.account

internal suspend fun AccountViewModel.refreshUserAction() {
    // Only FAILED is reset to LOADING; other states stay unchanged during the request.
    if (uiState.value.loadState == LoadState.FAILED) uiState.value = uiState.value.copy(loadState = LoadState.LOADING)
    profileName.flushPending()
    val r = runCatching { api.me() }
    uiState.value = r.fold(
        onSuccess = { me -> uiState.value.copy(email = me.email, vkLinked = me.vkLinked, displayName = me.displayName, loadState = LoadState.LOADED) },
        onFailure = { uiState.value.copy(loadState = LoadState.FAILED) },
    )
}

/** Reloads the account from the server, see [refreshUserAction]. */
class RefreshUserAction(private val viewModel: AccountViewModel) {
    suspend operator fun invoke() = viewModel.refreshUserAction()
}
