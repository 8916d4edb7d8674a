/*
 * Declares the suspend backend calls the app uses. One pair serves the signed-in account:
 * currentUser and pushActivity. The others work on groups: listing, creating, joining and renaming
 * them, and their shared habits and tasks. The rest cover members and moderators, the leaderboard,
 * daily activity, bets and challenge proposals. Calls that change a shared item return the item as
 * it stands after the change.
 */
package app.data.repository

import com.calrotix.app.domain.model.ChallengeMetric
import com.calrotix.app.domain.model.GroupChallengeProposal
import com.calrotix.app.domain.model.GroupMemberInfo
import com.calrotix.app.domain.model.LeaderboardEntry
import com.calrotix.app.domain.model.MemberActivity
import com.calrotix.app.domain.model.RemoteBet
import com.calrotix.app.domain.model.RemoteGroup
import com.calrotix.app.domain.model.SharedHabit
import com.calrotix.app.domain.model.SharedTask
import com.calrotix.app.domain.model.UserProfile

/** The app's backend calls for the account, groups and their shared items; implemented by [RemoteRepository]. */
interface ApiClientHolder {
    /**
     * Returns null instead of a profile when there is no current user to report.
     */
    suspend fun currentUser(): UserProfile?
    suspend fun pushActivity(request: com.calrotix.app.data.remote.ActivityRequest)
    suspend fun listMyGroups(): List<RemoteGroup>
    suspend fun createGroup(name: String, description: String): RemoteGroup
    suspend fun joinGroup(inviteCode: String): RemoteGroup
    suspend fun updateGroup(groupId: String, name: String, description: String): RemoteGroup
    suspend fun listSharedHabits(groupId: String, day: String): List<SharedHabit>
    suspend fun listSharedTasks(groupId: String): List<SharedTask>
    suspend fun createSharedHabit(groupId: String, title: String, emoji: String): SharedHabit
    suspend fun createSharedTask(groupId: String, title: String, note: String, emoji: String, dueDate: String?): SharedTask
    /**
     * day is passed as a String, as in listSharedHabits and groupActivity; done sets the state and
     * does not flip it.
     */
    suspend fun toggleSharedHabit(sharedHabitId: String, day: String, done: Boolean): SharedHabit
    suspend fun toggleSharedTask(taskId: String, done: Boolean): SharedTask
    suspend fun listMembers(groupId: String): List<GroupMemberInfo>
    suspend fun setModerator(groupId: String, userId: String, moderator: Boolean): GroupMemberInfo
    suspend fun leaderboard(groupId: String): List<LeaderboardEntry>
    suspend fun groupActivity(groupId: String, day: String): List<MemberActivity>
    suspend fun listBets(groupId: String): List<RemoteBet>
    suspend fun createBet(groupId: String, opponentId: String, stake: String, metric: ChallengeMetric, target: Int, durationDays: Int): RemoteBet
    suspend fun listProposals(groupId: String): List<GroupChallengeProposal>
}
