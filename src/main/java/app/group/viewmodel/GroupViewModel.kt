/*
 * Holds the remote groups screen state in one MutableStateFlow, exposed read-only as state, which
 * starts out loading with no groups. A LoggedInRunner receives the login flow and a block that
 * loads groups. Construction and refresh each launch loadSchedules. The suspend operations hand
 * off to job objects and coroutine helpers that take this view model.
 */
package app.group.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.ApiClientHolder
import app.session.LoggedInRunner
import com.calrotix.app.data.remote.AuthStore
import com.calrotix.app.domain.model.RemoteGroup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class GroupViewModel(val repository: ApiClientHolder, authStore: AuthStore) :
    ViewModel() {
    val loggedIn: Flow<Boolean> = authStore.isLoggedIn
    val uiState: MutableStateFlow<RemoteGroupsUiState> =
        MutableStateFlow<RemoteGroupsUiState>(
            RemoteGroupsUiState(
                loading = true,
                groups = emptyList(),
                hasError = false,
                inviteNotFound = false,
                needsLogin = false,
                justCreated = null,
                joinedGroupId = null,
                scannedNotInvite = false,
            )
        )
    val state: StateFlow<RemoteGroupsUiState> = uiState.asStateFlow()

    private val loggedInJob: LoggedInRunner =
        LoggedInRunner(viewModelScope, this.loggedIn) {
            loadGroups(this@GroupViewModel)
        }

    /** The invite code to join once the user has logged in. */
    var loginRequiredGroupId: String? = null

    init {
        viewModelScope.launch { loadSchedules(this@GroupViewModel) }
    }

    suspend fun addGroup(name: String, description: String = "") = GroupCreateJob(this, name, description)()

    suspend fun joinGroup(code: String) = joinGroupCoroutine(code, true)

    suspend fun leaveGroup(groupId: String) = leaveGroupCoroutine(groupId)

    suspend fun deleteGroup(groupId: String) = GroupDeleteJob(this, groupId)()

    fun addGroup(group: RemoteGroup) {
        // This is a compare-and-set loop: if another update replaces the state between the read
        // and the write, compareAndSet fails and the step is retried on the newer state.
        while (true) {
            val existing = this.uiState.value
            // A group that is already listed leaves the state unchanged.
            var updated = existing
            if (!existing.groups.any { it.id == group.id }) {
                updated = existing.copy(groups = existing.groups + group)
            }
            if (this.uiState.compareAndSet(existing, updated)) {
                return
            }
        }
    }

    suspend fun isLoggedOut(): Boolean {
        var result = false
        // Suspends until loggedIn emits, then reads only that first value; the result is true only
        // when that value was false.
        if (!this.loggedIn.first()) {
            result = true
        }
        return result
    }

    fun refresh() {
        // Each call launches a new load, so calls made close together can run at the same time.
        viewModelScope.launch { loadSchedules(this@GroupViewModel) }
    }
}
