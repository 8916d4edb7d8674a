/*
 * Declares suspending HTTP endpoints that Retrofit turns into backend calls for auth, sync, groups
 * and members, bets, proposals and shared habits or tasks. Functions without a return type only
 * wait for a successful response, while the rest decode the body into the remote response classes.
 * Paths are relative, so the base URL comes from whichever Retrofit instance builds this
 * interface. Group-scoped routes put the group id in the path. Routes acting on a single bet,
 * proposal, shared habit or shared task put that item's own id under groups/ instead.
 */
package com.calrotix.app.data.remote

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit raises HttpException for non-2xx responses from these suspend functions, so callers
 * must handle it along with network errors.
 */
interface GroveApi {

    /**
     * Removes the group itself and returns no body.
     */
    @DELETE("groups/{id}")
    suspend fun deleteGroup(@Path("id") id: String)

    /**
     * Returns the joined group in the same shape as createGroup and myGroups entries.
     */
    @POST("groups/join")
    suspend fun joinGroup(@Body body: JoinRequest): GroupResponse

    /**
     * Partial edit through PATCH; the response is the group after the change.
     */
    @PATCH("groups/{id}")
    suspend fun updateGroup(
        @Path("id") id: String,
        @Body body: GroupUpdateRequest,
    ): GroupResponse

    // ── auth ──────────────────────────────────────────────────────────────

    @POST("auth/register")
    suspend fun register(@Body body: RegisterRequest): TokenResponse

    /**
     * Login, register, refresh and authVk all return TokenResponse, so their results can be
     * handled the same way.
     */
    @POST("auth/login")
    suspend fun login(@Body body: LoginRequest): TokenResponse

    /**
     * Renews tokens from RefreshRequest.
     */
    @POST("auth/refresh")
    suspend fun refresh(@Body body: RefreshRequest): TokenResponse

    /**
     * Signs in through VK and returns tokens, unlike linkVk, which takes the same body but returns
     * a user.
     */
    @POST("auth/vk")
    suspend fun authVk(@Body body: VkAuthRequest): TokenResponse

    /**
     * Attaches a VK identity to the current account and returns the updated user.
     */
    @POST("auth/vk/link")
    suspend fun linkVk(@Body body: VkAuthRequest): UserResponse

    /**
     * Merges accounts as described by MergeRequest and returns the resulting user.
     */
    @POST("auth/merge")
    suspend fun mergeAccount(@Body body: MergeRequest): UserResponse

    /** Ends the session of the given token on the server. */
    @POST("auth/logout")
    suspend fun logout(@Header("Authorization") authorization: String)

    /**
     * Takes no Authorization parameter, unlike logout.
     */
    @GET("auth/me")
    suspend fun me(): UserResponse

    /**
     * Returns the profile as stored after the edit.
     */
    @PATCH("auth/me")
    suspend fun updateMe(@Body body: ProfileUpdateRequest): UserResponse

    /**
     * Deletes the account and returns no body.
     */
    @DELETE("auth/me")
    suspend fun deleteAccount()

    // ── sync ──────────────────────────────────────────────────────────────

    @GET("sync/pull")
    suspend fun pull(@Query("since") since: String): SyncPullResponse

    /**
     * Returns no body, so success is known only because no exception was thrown.
     */
    @POST("sync/push")
    suspend fun push(@Body body: SyncPushRequest)

    /**
     * Clears synced data, as distinct from deleteAccount.
     */
    @DELETE("sync/data")
    suspend fun wipeData()

    // ── groups ────────────────────────────────────────────────────────────

    @POST("groups")
    suspend fun createGroup(@Body body: GroupCreateRequest): GroupResponse

    /**
     * Lists the user's groups, with isOwner and role for each.
     */
    @GET("groups")
    suspend fun myGroups(): List<GroupResponse>

    /**
     * Leaves the group, whereas deleteGroup removes it.
     */
    @POST("groups/{id}/leave")
    suspend fun leaveGroup(@Path("id") id: String)

    /**
     * Leaderboard rows come back in server order.
     */
    @GET("groups/{id}/leaderboard")
    suspend fun leaderboard(@Path("id") id: String): List<LeaderRowResponse>

    /**
     * Lives under me/ and carries no group id.
     */
    @POST("me/activity")
    suspend fun pushActivity(@Body body: ActivityRequest)

    // ── version / moderators ──────────────────────────────────────────────

    @GET("version")
    suspend fun version(): VersionResponse

    /** Сделать/снять модератора. */
    @PUT("groups/{id}/members/{userId}/moderator")
    suspend fun setModerator(
        @Path("id") id: String,
        @Path("userId") userId: String,
        @Body body: ModeratorRequest,
    ): GroupMemberResponse

    // ── participants ──────────────────────────────────────────────────────

    /** Все участники группы. */
    @GET("groups/{id}/members")
    suspend fun groupMembers(@Path("id") id: String): List<GroupMemberResponse>

    /** Выкинуть участника из группы. */
    @DELETE("groups/{id}/members/{userId}")
    suspend fun removeMember(
        @Path("id") id: String,
        @Path("userId") userId: String,
    )

    /** Активность участников группы; `day` = null — без фильтра по дню. */
    @GET("groups/{id}/activity")
    suspend fun groupActivity(
        @Path("id") id: String,
        @Query("day") day: String? = null,
    ): List<MemberActivityResponse>

    // ── bets ──────────────────────────────────────────────────────────────

    /** Все ставки группы. */
    @GET("groups/{id}/bets")
    suspend fun listBets(@Path("id") id: String): List<BetResponse>

    /**
     * Creates a bet in the group given by the path id.
     */
    @POST("groups/{id}/bets")
    suspend fun createBet(
        @Path("id") id: String,
        @Body body: BetRequest,
    ): BetResponse

    /**
     * Here id is the bet's id, not a group's.
     */
    @POST("groups/bets/{id}/resolve")
    suspend fun resolveBetRemote(
        @Path("id") id: String,
        @Body body: ResolveBetRequest,
    ): BetResponse

    // ── proposals + voting ────────────────────────────────────────────────

    @GET("groups/{id}/proposals")
    suspend fun listProposals(@Path("id") id: String): List<ProposalResponse>

    /** Подать идею. */
    @POST("groups/{id}/proposals")
    suspend fun createProposal(
        @Path("id") id: String,
        @Body body: ProposalRequest,
    ): ProposalResponse

    /** Проголосовать за идею. Ответ — обновлённый proposal. */
    @POST("groups/proposals/{id}/vote")
    suspend fun voteProposal(
        @Path("id") id: String,
        @Body body: VoteRequest,
    ): ProposalResponse

    // ── общие привычки/задачи группы ──────────────────────────────────────

    /** Общие привычки группы; `day` = null — без фильтра по дню. */
    @GET("groups/{id}/shared-habits")
    suspend fun listSharedHabits(
        @Path("id") id: String,
        @Query("day") day: String? = null,
    ): List<SharedHabitResponse>

    /**
     * Unlike listSharedHabits, this takes no day filter.
     */
    @GET("groups/{id}/shared-tasks")
    suspend fun listSharedTasks(@Path("id") id: String): List<SharedTaskResponse>

    /** Объявить общую привычку. */
    @POST("groups/{id}/shared-habits")
    suspend fun createSharedHabit(
        @Path("id") id: String,
        @Body body: SharedHabitCreateRequest,
    ): SharedHabitResponse

    /** Отметить/снять своим. */
    @POST("groups/shared-habits/{id}/toggle")
    suspend fun toggleSharedHabit(
        @Path("id") id: String,
        @Body body: SharedHabitToggleRequest,
    ): SharedHabitResponse

    /**
     * id is the shared habit's own id; no body is returned.
     */
    @DELETE("groups/shared-habits/{id}")
    suspend fun deleteSharedHabit(@Path("id") id: String)

    /**
     * Creates a shared task in the group given by the path id.
     */
    @POST("groups/{id}/shared-tasks")
    suspend fun createSharedTask(
        @Path("id") id: String,
        @Body body: SharedTaskCreateRequest,
    ): SharedTaskResponse

    /**
     * Toggles a task by its own id and returns it after the change.
     */
    @POST("groups/shared-tasks/{id}/toggle")
    suspend fun toggleSharedTask(
        @Path("id") id: String,
        @Body body: SharedTaskToggleRequest,
    ): SharedTaskResponse

    /**
     * Deletes a task by its own id; no body is returned.
     */
    @DELETE("groups/shared-tasks/{id}")
    suspend fun deleteSharedTask(@Path("id") id: String)
}
