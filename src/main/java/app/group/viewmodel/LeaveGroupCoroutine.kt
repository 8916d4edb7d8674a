package app.group.viewmodel

import app.data.repository.RemoteRepository
import kotlinx.coroutines.flow.update

internal suspend fun GroupViewModel.leaveGroupCoroutine(groupId: String) {
    // Remove the group locally first; reload everything if the server call fails.
    uiState.update { it.copy(groups = it.groups.filterNot { group -> group.id == groupId }) }
    // A repository that isn't RemoteRepository fails the cast inside runCatching, which also
    // triggers refresh.
    val result = runCatching {
        (repository as RemoteRepository).api.leaveGroup(groupId)
    }
    result.onFailure { refresh() }
}
