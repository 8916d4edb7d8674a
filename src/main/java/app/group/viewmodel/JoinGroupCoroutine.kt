/*
 * Joins a group for GroupViewModel and reports the outcome only through uiState flags, remembering
 * the id whenever a login is needed.
 */
package app.group.viewmodel

import app.model.isAuthError
import com.calrotix.app.data.remote.HttpException
import com.calrotix.app.data.remote.code
import com.calrotix.app.domain.model.RemoteGroup
import kotlinx.coroutines.flow.update

internal suspend fun GroupViewModel.joinGroupCoroutine(groupId: String, selectOnJoin: Boolean) {
    // The trimmed id is used for the request and is also what gets saved in loginRequiredGroupId,
    // both when logged out and on an auth error.
    val id = groupId.trim()
    if (isLoggedOut()) {
        uiState.update { it.copy(needsLogin = true) }
        loginRequiredGroupId = id
        return
    }
    val result = runCatching { repository.joinGroup(id) }
    result.onSuccess { group ->
        addGroup(group)
        uiState.update { it.copy(hasError = false, inviteNotFound = false) }
        if (selectOnJoin) uiState.update { it.copy(joinedGroupId = group.id) }
    }
    result.onFailure { error ->
        when {
            isAuthError(error) -> {
                uiState.update { it.copy(needsLogin = true) }
                loginRequiredGroupId = id
            }
            // Each non-auth outcome sets hasError and inviteNotFound as a pair, with at most one
            // of them true; a 404 is reported as a missing invite rather than a general error.
            error is HttpException && error.code == 404 -> {
                uiState.update { it.copy(hasError = false, inviteNotFound = true) }
            }
            else -> {
                uiState.update { it.copy(hasError = true, inviteNotFound = false) }
            }
        }
    }
}
