/*
 * Implements the imported data-source interface by turning each suspend call into one GroveApi
 * request and mapping the response into domain models. Plain arguments are first wrapped in
 * request objects, and responses are converted either by the companion's extension mappers or by
 * constructors written inline. The only state is the api reference, so calls do not depend on each
 * other and need no order. Only currentUser turns failures into a value (null); every other method
 * lets exceptions from the api call reach the caller. Metric names coming back from the server all
 * go through parseMetric.
 */
package app.data.repository

import app.data.repository.ApiClientHolder as RemoteDataSource
import com.calrotix.app.data.remote.ActivityRequest
import com.calrotix.app.data.remote.BetRequest
import com.calrotix.app.data.remote.GroupCreateRequest
import com.calrotix.app.data.remote.GroupMemberResponse
import com.calrotix.app.data.remote.GroupResponse
import com.calrotix.app.data.remote.GroupUpdateRequest
import com.calrotix.app.data.remote.GroveApi
import com.calrotix.app.data.remote.JoinRequest
import com.calrotix.app.data.remote.ModeratorRequest
import com.calrotix.app.data.remote.SharedHabitCreateRequest
import com.calrotix.app.data.remote.SharedHabitResponse
import com.calrotix.app.data.remote.SharedHabitToggleRequest
import com.calrotix.app.data.remote.SharedTaskCreateRequest
import com.calrotix.app.data.remote.SharedTaskResponse
import com.calrotix.app.data.remote.SharedTaskToggleRequest
import com.calrotix.app.domain.model.ChallengeMetric
import com.calrotix.app.domain.model.GroupChallengeProposal
import com.calrotix.app.domain.model.GroupMemberInfo
import com.calrotix.app.domain.model.GroupRole
import com.calrotix.app.domain.model.LeaderboardEntry
import com.calrotix.app.domain.model.MemberActivity
import com.calrotix.app.domain.model.RemoteBet
import com.calrotix.app.domain.model.RemoteGroup
import com.calrotix.app.domain.model.SharedHabit
import com.calrotix.app.domain.model.SharedHabitMemberStatus
import com.calrotix.app.domain.model.SharedTask
import com.calrotix.app.domain.model.SharedTaskMemberStatus
import com.calrotix.app.domain.model.UserProfile

/**
 * Тонкая обёртка вокруг [GroveApi]: только сетевые вызовы и перевод DTO в
 * доменные модели.
 */
class RemoteRepository(val api: GroveApi) : RemoteDataSource {

    /**
     * Any exception from api.me() or from building the profile is caught, and the result is null;
     * callers cannot tell a network failure from any other failure.
     */
    override suspend fun currentUser(): UserProfile? = runCatching {
        with(api.me()) { UserProfile(id, email, displayName, emoji, vkLinked) }
    }.getOrNull()

    /**
     * The return type is inferred, so this method returns exactly what api.pushActivity returns.
     */
    override suspend fun pushActivity(request: ActivityRequest) = api.pushActivity(request)

    /**
     * An empty server list gives an empty result; each group passes through toRemote, which fills
     * in a role when the server omits one.
     */
    override suspend fun listMyGroups(): List<RemoteGroup> = api.myGroups().map { it.toRemote() }

    override suspend fun createGroup(name: String, description: String): RemoteGroup =
        api.createGroup(GroupCreateRequest(name, description)).toRemote()

    override suspend fun joinGroup(inviteCode: String): RemoteGroup =
        api.joinGroup(JoinRequest(inviteCode)).toRemote()

    override suspend fun updateGroup(
        groupId: String,
        name: String,
        description: String,
    ): RemoteGroup = api.updateGroup(groupId, GroupUpdateRequest(name, description)).toRemote()

    /**
     * The day string is passed through unchanged, and each habit carries its members' done status
     * as returned for that day.
     */
    override suspend fun listSharedHabits(groupId: String, day: String): List<SharedHabit> =
        api.listSharedHabits(groupId, day).map { it.toDomain() }

    override suspend fun listSharedTasks(groupId: String): List<SharedTask> =
        api.listSharedTasks(groupId).map { it.toDomain() }

    /**
     * The request's third field is always 0 here; callers cannot set it.
     */
    override suspend fun createSharedHabit(
        groupId: String,
        title: String,
        emoji: String,
    ): SharedHabit = api.createSharedHabit(groupId, SharedHabitCreateRequest(title, emoji, 0)).toDomain()

    /**
     * A null dueDate is sent as null in the request.
     */
    override suspend fun createSharedTask(
        groupId: String,
        title: String,
        note: String,
        emoji: String,
        dueDate: String?,
    ): SharedTask = api.createSharedTask(
        groupId,
        SharedTaskCreateRequest(title, note, emoji, dueDate),
    ).toDomain()

    /**
     * The server's updated habit is mapped and returned, so the caller gets the new member
     * statuses instead of setting them locally.
     */
    override suspend fun toggleSharedHabit(
        sharedHabitId: String,
        day: String,
        done: Boolean,
    ): SharedHabit = api.toggleSharedHabit(
        sharedHabitId, SharedHabitToggleRequest(day, done),
    ).toDomain()

    /**
     * As with habits, the returned task comes from the server response rather than from the done
     * flag passed in.
     */
    override suspend fun toggleSharedTask(taskId: String, done: Boolean): SharedTask =
        api.toggleSharedTask(taskId, SharedTaskToggleRequest(done)).toDomain()

    override suspend fun listMembers(groupId: String): List<GroupMemberInfo> =
        api.groupMembers(groupId).map { it.toDomain() }

    /**
     * The member's new role is read back through GroupRole.parse from the response.
     */
    override suspend fun setModerator(
        groupId: String,
        userId: String,
        moderator: Boolean,
    ): GroupMemberInfo = api.setModerator(
        groupId, userId, ModeratorRequest(moderator),
    ).toDomain()

    override suspend fun leaderboard(groupId: String): List<LeaderboardEntry> =
        api.leaderboard(groupId).map {
            // Each field is copied one to one from the response row.
            LeaderboardEntry(
                userId = it.userId,
                displayName = it.displayName,
                emoji = it.emoji,
                focusMinutesToday = it.focusMinutesToday,
                focusHidden = it.focusHidden,
            )
        }

    override suspend fun groupActivity(groupId: String, day: String): List<MemberActivity> =
        api.groupActivity(groupId, day).map {
            // habitNames is passed on as the same reference given by the response.
            MemberActivity(
                userId = it.userId,
                displayName = it.displayName,
                emoji = it.emoji,
                focusMinutes = it.focusMinutes,
                sportMinutes = it.sportMinutes,
                habitNames = it.habitNames,
            )
        }

    override suspend fun listBets(groupId: String): List<RemoteBet> =
        api.listBets(groupId).map {
            // The metric string goes through parseMetric, so an unknown value from the server
            // yields FOCUS_MINUTES instead of an exception.
            RemoteBet(
                id = it.id,
                stake = it.stake,
                opponentId = it.opponentId,
                metric = parseMetric(it.metric),
                target = it.target,
                durationDays = it.durationDays,
                startedAt = it.startedAt,
                resolved = it.resolved,
                winnerId = it.winnerId,
            )
        }

    /**
     * The metric is sent as its enum name, for example FOCUS_MINUTES becomes "FOCUS_MINUTES",
     * which parseMetric turns back into the same constant when reading the response.
     */
    override suspend fun createBet(
        groupId: String,
        opponentId: String,
        stake: String,
        metric: ChallengeMetric,
        target: Int,
        durationDays: Int,
    ): RemoteBet = api.createBet(
        groupId,
        BetRequest(stake, opponentId, metric.name, target, durationDays),
    ).let {
        // The mapping is the same as in listBets; if either copy changes, the other must change
        // with it to keep bets consistent.
        RemoteBet(
            id = it.id,
            stake = it.stake,
            opponentId = it.opponentId,
            metric = parseMetric(it.metric),
            target = it.target,
            durationDays = it.durationDays,
            startedAt = it.startedAt,
            resolved = it.resolved,
            winnerId = it.winnerId,
        )
    }

    /** Загрузить предложения группы; голоса приходят счётчиками и заменяются условными токенами. */
    override suspend fun listProposals(groupId: String): List<GroupChallengeProposal> =
        api.listProposals(groupId).map {
            // A count becomes a set of generated strings of the same size: votesFor = 3 gives
            // {"v0","v1","v2"}, and votesAgainst = 2 gives {"a0","a1"}. The different prefixes
            // keep the two sets disjoint. A count of 0 or less gives an empty range and an empty
            // set.
            GroupChallengeProposal(
                id = it.id,
                title = it.title,
                description = it.description,
                metric = parseMetric(it.metric),
                target = it.target,
                durationDays = it.durationDays,
                proposedBy = "",
                votesFor = (0 until it.votesFor).map { i -> "v$i" }.toSet(),
                votesAgainst = (0 until it.votesAgainst).map { i -> "a$i" }.toSet(),
                groupSize = it.groupSize,
                accepted = it.accepted,
            )
        }

    /**
     * valueOf matches names exactly and is case-sensitive. "focus_minutes" or any name the app
     * does not know throws, and runCatching replaces it with FOCUS_MINUTES.
     */
    private fun parseMetric(name: String) =
        runCatching { com.calrotix.app.domain.model.ChallengeMetric.valueOf(name) }
            .getOrDefault(com.calrotix.app.domain.model.ChallengeMetric.FOCUS_MINUTES)

    /**
     * The mappers are extension functions on response types, so they can be called without a
     * repository instance.
     */
    companion object {
        // The role is chosen in two steps: a role string from the server is parsed with
        // GroupRole.parse. When the role is null, isOwner decides instead, so role = null with
        // isOwner = true gives OWNER, and with isOwner = false gives MEMBER.
        private fun GroupResponse.toRemote() = RemoteGroup(
            id = id,
            name = name,
            inviteCode = inviteCode,
            memberCount = memberCount,
            isOwner = isOwner,
            role = role?.let { GroupRole.parse(it) }
                ?: if (isOwner) GroupRole.OWNER else GroupRole.MEMBER,
            description = description,
        )

        // Unlike the group mapper, there is no fallback here; the role string always goes straight
        // to GroupRole.parse.
        private fun GroupMemberResponse.toDomain() = GroupMemberInfo(
            userId = userId,
            displayName = displayName,
            emoji = emoji,
            role = GroupRole.parse(role),
        )

        // This mapper and the task mapper are not private, so other code can import them from the
        // companion.
        fun SharedHabitResponse.toDomain() = SharedHabit(
            id = id,
            groupId = groupId,
            createdBy = createdBy,
            title = title,
            emoji = emoji,
            color = color,
            day = day,
            members = members.map {
                // Each member row is copied as is; an empty members list gives a habit with no
                // statuses.
                SharedHabitMemberStatus(
                    userId = it.userId,
                    displayName = it.displayName,
                    emoji = it.emoji,
                    done = it.done,
                )
            },
        )

        // dueDate and note are copied unchanged, so a null due date stays null in the domain task.
        fun SharedTaskResponse.toDomain() = SharedTask(
            id = id,
            groupId = groupId,
            createdBy = createdBy,
            title = title,
            note = note,
            emoji = emoji,
            dueDate = dueDate,
            members = members.map {
                // Same member mapping as for habits, but it builds the task-specific status type.
                SharedTaskMemberStatus(
                    userId = it.userId,
                    displayName = it.displayName,
                    emoji = it.emoji,
                    done = it.done,
                )
            },
        )
    }
}
