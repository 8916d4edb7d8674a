/*
 * Bundles the data that makes up a loaded group: the current user's id, shared habits,
 * leaderboard, proposals, bets, activity, members and an optional group, matching the same fields
 * in GroupDetailUiState.
 */
package app.group.viewmodel

import com.calrotix.app.domain.model.GroupMemberInfo
import com.calrotix.app.domain.model.LeaderboardEntry
import com.calrotix.app.domain.model.MemberActivity
import com.calrotix.app.domain.model.GroupChallengeProposal
import com.calrotix.app.domain.model.RemoteBet
import com.calrotix.app.domain.model.RemoteGroup
import com.calrotix.app.domain.model.SharedHabit

data class Loaded(
    val myId: String,
    val habits: List<SharedHabit>,
    val board: List<LeaderboardEntry>,
    val proposals: List<GroupChallengeProposal>,
    val bets: List<RemoteBet>,
    val activity: List<MemberActivity>,
    val members: List<GroupMemberInfo>,
    val group: RemoteGroup?,
)
