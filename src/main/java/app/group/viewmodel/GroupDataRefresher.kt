/*
 * Reloads all group sections into the view model's state in one pass. It raises the loading flag,
 * awaits each remote call in turn, and then writes every result in a single update that also
 * clears loading. A failure outside the guarded calls lands in the catch block instead.
 */
package app.group.viewmodel

import app.data.repository.RemoteRepository
import java.time.LocalDate
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class GroupDataRefresher(
    private val viewModel: GroupViewModel2
) {
    suspend fun CoroutineScope.refresh() {
        // Clearing hasError here keeps an earlier failure from showing while the new load runs.
        viewModel.state.update { it.copy(loading = true, hasError = false) }
        try {
            // Profile, shared habits and leaderboard are required; the other sections fall back to empty
            val remote = viewModel.repository as RemoteRepository
            val inviteCode = viewModel.inviteCode
            val profile = remote.currentUser()
            // LocalDate.toString gives the ISO year-month-day form, so shared habits are fetched
            // for the device's current date.
            val today = LocalDate.now().toString()
            val sharedHabits = remote.listSharedHabits(inviteCode, today)
            val leaderboard = remote.leaderboard(inviteCode)
            val proposals = runCatching {
                remote.listProposals(inviteCode)
            }.getOrDefault(emptyList())
            val bets = runCatching {
                remote.listBets(inviteCode)
            }.getOrDefault(emptyList())
            val activity = runCatching {
                remote.groupActivity(inviteCode, LocalDate.now().toString())
            }.getOrDefault(emptyList())
            val members = runCatching {
                remote.listMembers(inviteCode)
            }.getOrDefault(emptyList())
            // Yields null both when the call fails and when no listed group has an id equal to the
            // invite code.
            val remoteGroup = runCatching {
                remote.listMyGroups().firstOrNull { it.id == inviteCode }
            }.getOrNull()

            // A missing profile leaves myUserId empty rather than failing the refresh.
            val meId = profile?.id ?: ""
            viewModel.state.update { current ->
                current.copy(
                    loading = false,
                    sharedHabits = sharedHabits,
                    leaderboard = leaderboard.map { it.copy(isMe = it.userId == meId) },
                    proposals = proposals,
                    bets = bets,
                    activity = activity,
                    myUserId = meId,
                    members = members,
                    group = remoteGroup ?: current.group
                )
            }
        } catch (error: Throwable) {
            // Cancellation is rethrown so it is not turned into an error state.
            if (error is CancellationException) throw error
            viewModel.state.update { it.copy(loading = false, hasError = true) }
        }
    }
}
