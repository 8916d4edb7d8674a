/*
 * Fetches the user's groups and replaces the listed groups on success; any failure leaves the
 * state unchanged.
 */
package app.group.viewmodel

import app.data.repository.RemoteRepository
import kotlinx.coroutines.flow.update

internal suspend fun loadGroups(vm: GroupViewModel) {
    runCatching { (vm.repository as RemoteRepository).listMyGroups() }.onSuccess { groups ->
        vm.uiState.update { st -> st.copy(groups = groups) }
    }
}
