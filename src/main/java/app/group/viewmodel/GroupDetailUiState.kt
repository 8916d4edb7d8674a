/*
 * Holds the immutable state for a group's detail screen: shared habits, leaderboard, proposals,
 * bets, activity, members, flags for loading and errors, and fields for a per-member detail sheet.
 * The actions replace it through copy inside state.update, and the two helper methods read only
 * members and myUserId.
 */
package app.group.viewmodel

import com.calrotix.app.domain.model.GroupMemberInfo
import com.calrotix.app.domain.model.LeaderboardEntry
import com.calrotix.app.domain.model.GroupRole
import com.calrotix.app.domain.model.MemberActivity
import com.calrotix.app.domain.model.GroupChallengeProposal
import com.calrotix.app.domain.model.RemoteBet
import com.calrotix.app.domain.model.RemoteGroup
import com.calrotix.app.domain.model.SharedHabit
import java.time.LocalDate

data class GroupDetailUiState(
    val loading: Boolean = true,
    val sharedHabits: List<SharedHabit> = emptyList(),
    val leaderboard: List<LeaderboardEntry> = emptyList(),
    val proposals: List<GroupChallengeProposal> = emptyList(),
    val bets: List<RemoteBet> = emptyList(),
    val activity: List<MemberActivity> = emptyList(),
    val myUserId: String = "",
    val hasError: Boolean = false,
    // Member detail sheet
    val memberDetailUserId: String? = null,
    val memberDetailDay: LocalDate = LocalDate.now(),
    val memberDetailActivity: MemberActivity? = null,
    val memberDetailLoading: Boolean = false,
    // Group membership
    val members: List<GroupMemberInfo> = emptyList(),
    val group: RemoteGroup? = null,
    val actionFailed: Boolean = false,
) {
    fun findMemberRole(userId: String): GroupRole? =
        members.firstOrNull { it.userId == userId }?.role

    /** True if the current user can manage the given member. */
    fun canManageMember(userId: String): Boolean {
        if (userId == myUserId) return false
        // Returns false when the target is not in members, so an unknown user can never be
        // managed.
        val target = findMemberRole(userId) ?: return false
        // If the current user is missing from members, they are treated as MEMBER rather than
        // failing the check.
        val mine = findMemberRole(myUserId) ?: GroupRole.MEMBER
        return mine.canManage(target)
    }
}
