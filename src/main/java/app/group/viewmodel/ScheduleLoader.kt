/*
 * Loads the user's groups into the view model's state flow, marking loading first and then ending
 * with either a group list, signedOut or hasError.
 */
package app.group.viewmodel

import app.model.isAuthError
import kotlinx.coroutines.flow.update

suspend fun loadSchedules(viewModel: GroupViewModel) {
    // Clearing both flags first stops a previous error or sign-out from lingering into this
    // attempt.
    viewModel.uiState.update { it.copy(loading = true, hasError = false, needsLogin = false) }
    if (viewModel.isLoggedOut()) {
        viewModel.uiState.update { it.copy(loading = false, groups = emptyList(), needsLogin = true) }
        return
    }
    runCatching { viewModel.repository.listMyGroups() }
        .onSuccess { list ->
            viewModel.uiState.update { it.copy(loading = false, groups = list) }
        }
        .onFailure { e ->
            viewModel.uiState.update {
                // Either failure branch keeps the previous groups unchanged.
                if (isAuthError(e)) {
                    it.copy(loading = false, needsLogin = true)
                } else {
                    it.copy(loading = false, hasError = true)
                }
            }
        }
}
