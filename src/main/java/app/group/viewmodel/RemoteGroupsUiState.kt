/*
 * Immutable snapshot of the remote groups screen: loading and error flags, the group list, invite,
 * login and join outcomes, and connectivity, with isOffline false unless given.
 */
package app.group.viewmodel

import com.calrotix.app.domain.model.RemoteGroup

data class RemoteGroupsUiState(
    val loading: Boolean,
    val groups: List<RemoteGroup>,
    val hasError: Boolean,
    val inviteNotFound: Boolean,
    val needsLogin: Boolean,
    val justCreated: RemoteGroup?,
    val joinedGroupId: String?,
    val scannedNotInvite: Boolean,
    val isOffline: Boolean = false,
)
