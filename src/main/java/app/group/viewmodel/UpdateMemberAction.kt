/*
 * Grants or removes the moderator role for a member and replaces that member in the state with the
 * server's answer.
 */
package app.group.viewmodel

import kotlinx.coroutines.flow.update

internal suspend fun GroupViewModel2.updateMember(
    memberId: String,
    admin: Boolean,
) {
    try {
        val updated = repository.setModerator(groupId = inviteCode, userId = memberId, moderator = admin)
        state.update {
            // Matches on the userId returned by the server; if no member matches, the list is left
            // unchanged.
            it.copy(members = it.members.map { member ->
                if (member.userId == updated.userId) updated else member
            })
        }
    } catch (error: Throwable) {
        state.update { it.copy(actionFailed = true) }
    }
}
