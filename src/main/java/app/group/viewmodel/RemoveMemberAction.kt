/*
 * Removes a member on the server, then drops every trace of that user from the local state so the
 * screen updates without a reload.
 */
package app.group.viewmodel

import kotlinx.coroutines.flow.update

internal suspend fun GroupViewModel2.removeMemberAction(userId: String) {
    try {
        repository.api.removeMember(inviteCode, userId)
        state.update {
            it.copy(
                members = it.members.filterNot { member -> member.userId == userId },
                leaderboard = it.leaderboard.filterNot { entry -> entry.userId == userId },
                activity = it.activity.filterNot { entry -> entry.userId == userId },
                memberDetailUserId = it.memberDetailUserId.takeUnless { selectedId -> selectedId == userId },
                memberDetailActivity = it.memberDetailActivity.takeUnless { detail -> detail?.userId == userId },
            )
        }
    } catch (error: Throwable) {
        state.update { it.copy(actionFailed = true) }
    }
}
