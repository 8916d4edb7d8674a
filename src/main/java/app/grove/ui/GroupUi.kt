package app.grove.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.group.viewmodel.GroupChallengeItems
import app.group.viewmodel.GroupItemContent
import app.group.viewmodel.GroupViewModel2
import app.group.viewmodel.placeChallengeBet
import app.group.viewmodel.removeMemberAction
import app.group.viewmodel.shareHabit
import app.group.viewmodel.updateMember
import com.calrotix.app.R
import com.calrotix.app.domain.model.ChallengeMetric
import com.calrotix.app.domain.model.GroupRole
import kotlinx.coroutines.launch

/**
 * One group: its members and their roles, today's leaderboard, the shared habits, the day's
 * activity, the challenge proposals and the bets.
 */
@Composable
fun GroupDetailScreen(groupId: String, onBack: () -> Unit, viewModel: GroupViewModel2) {
    LaunchedEffect(groupId) {
        viewModel.inviteCode = groupId
        viewModel.submitInviteCode()
    }
    val state = viewModel.uiState.collectAsState()
    val s = state.value
    val habitTitle = remember { mutableStateOf("") }
    val goalTitle = remember { mutableStateOf("") }
    val metric = remember { mutableStateOf(ChallengeMetric.FOCUS_MINUTES) }
    val target = remember { mutableStateOf("") }
    val days = remember { mutableStateOf("") }
    val opponent = remember { mutableStateOf<String?>(null) }
    LazyColumn(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        item(key = "head") {
            TextButton(onClick = onBack) { Text("←") }
            Text(s.group?.name.orEmpty(), style = MaterialTheme.typography.titleLarge)
            s.group?.let { Text(stringResource(R.string.grp_invite_code, it.inviteCode)) }
            if (s.hasError || s.actionFailed) Text(stringResource(R.string.grp_error_generic), color = MaterialTheme.colorScheme.error)
        }
        items(s.members, key = { "member-" + it.userId }) { member ->
            Row(Modifier.fillMaxWidth().testTag("member_" + member.userId), verticalAlignment = Alignment.CenterVertically) {
                Text("${member.emoji} ${member.displayName}", Modifier.weight(1f))
                ComposeUiHelpers.roleLabel(member.role)?.let { Text(it, color = MaterialTheme.colorScheme.primary) }
                if (s.canManageMember(member.userId)) {
                    TextButton(onClick = {
                        viewModel.viewModelScope.launch { viewModel.updateMember(member.userId, member.role != GroupRole.MODERATOR) }
                    }) { Text(stringResource(R.string.grp_role_moderator)) }
                    TextButton(onClick = { viewModel.viewModelScope.launch { viewModel.removeMemberAction(member.userId) } }) { Text("✕") }
                }
            }
        }
        items(s.leaderboard, key = { "board-" + it.userId }) { entry ->
            val minutes = if (entry.focusHidden) stringResource(R.string.grp_private) else stringResource(R.string.grp_minutes, entry.focusMinutesToday)
            Text("${entry.emoji} ${entry.displayName}: $minutes", Modifier.testTag("board_" + entry.userId))
        }
        item(key = "habit-add") {
            Row(verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(habitTitle.value, { habitTitle.value = it }, Modifier.weight(1f).testTag("shared_habit_title"), singleLine = true)
                TextButton(enabled = habitTitle.value.isNotBlank(), onClick = {
                    viewModel.shareHabit(habitTitle.value, "🌱")
                    habitTitle.value = ""
                }) { Text("+") }
            }
        }
        items(s.sharedHabits.size, key = { "habit-" + s.sharedHabits[it].id }) { GroupItemContent(s.sharedHabits, viewModel, state, 0).invoke(this, it) }
        items(s.activity.size, key = { "act-" + s.activity[it].userId }) { GroupItemContent(s.activity, viewModel, state, 1).invoke(this, it) }
        item(key = "goal") {
            OutlinedTextField(goalTitle.value, { goalTitle.value = it }, Modifier.fillMaxWidth().testTag("goal_title"), label = { Text(stringResource(R.string.grp_bet_title_hint)) }, singleLine = true)
            ComposeUiHelpers.ChallengeMetricFields(metric.value, { metric.value = it }, target.value, { target.value = it }, days.value, { days.value = it })
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                s.members.filter { it.userId != s.myUserId }.forEach { member ->
                    FilterChip(selected = opponent.value == member.userId, onClick = { opponent.value = member.userId }, label = { Text(member.displayName) })
                }
            }
            Row {
                // Empty target counts as 0 and empty duration as 7 days, as in the proposal dialog.
                TextButton(onClick = {
                    viewModel.createChallenge(goalTitle.value, metric.value, target.value.toIntOrNull() ?: 0, days.value.toIntOrNull() ?: 7)
                }) { Text(stringResource(R.string.grp_bet_open)) }
                TextButton(enabled = opponent.value != null, onClick = {
                    viewModel.placeChallengeBet(goalTitle.value, opponent.value.orEmpty(), metric.value, target.value.toIntOrNull() ?: 0, days.value.toIntOrNull() ?: 7)
                }) { Text(stringResource(R.string.grp_bets_new)) }
            }
        }
        items(s.proposals.size, key = { "prop-" + s.proposals[it].id }) { GroupChallengeItems(s.proposals, viewModel, 0).invoke(this, it) }
        item(key = "bets-title") { Text(stringResource(if (s.bets.isEmpty()) R.string.grp_bets_empty else R.string.grp_bets_title)) }
        items(s.bets.size, key = { "bet-" + s.bets[it].id }) { GroupChallengeItems(s.bets, viewModel, 1).invoke(this, it) }
    }
}
