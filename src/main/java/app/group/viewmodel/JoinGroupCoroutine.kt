package app.group.viewmodel

import app.http.HttpException
import com.calrotix.app.domain.model.RemoteGroup

internal suspend fun GroupViewModel.joinGroupCoroutine(groupId: String, selectOnJoin: Boolean) {
    // Trimming first means the stored login-pending id and the repository call both use the id
    // without surrounding spaces.
    val id = groupId.trim()
    if (isLoggedOut()) {
        state.update { it.copy(showLoginRequired = true) }
        loginRequiredGroupId = id
        return
    }
    val result = runCatching { repository.joinGroup(id) }
    result.onSuccess { group ->
        addGroup(group)
        state.update { it.copy(showError = false, showTierC = false) }
        if (selectOnJoin) state.update { it.copy(selectedGroupId = group.id) }
    }
    result.onFailure { error ->
        when {
            error.isUnauthorizedError() -> {
                state.update { it.copy(showLoginRequired = true) }
                loginRequiredGroupId = id
            }
            // A 404 shows the tier C state, not the generic error. Every branch sets both flags
            // together, so at most one shows.
            error is HttpException && error.code == 404 -> {
                state.update { it.copy(showError = false, showTierC = true) }
            }
            else -> {
                state.update { it.copy(showError = true, showTierC = false) }
            }
        }
    }
}
