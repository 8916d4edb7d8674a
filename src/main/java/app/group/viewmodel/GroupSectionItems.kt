package app.group.viewmodel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import com.calrotix.app.R
import com.calrotix.app.domain.model.GroupChallengeProposal
import com.calrotix.app.domain.model.MemberActivity
import com.calrotix.app.domain.model.RemoteBet
import com.calrotix.app.domain.model.SharedHabit

/*
 * Rows of the group detail list that GroupSectionContent and ProposalsAndBetsContent add: section
 * titles, the empty placeholders, and single items drawn by GroupItemContent and
 * GroupChallengeItems.
 */

@Composable
internal fun SharedHabitsTitle() {
    Text(stringResource(R.string.grp_habit_names_label), style = MaterialTheme.typography.titleMedium)
}

@Composable
internal fun SharedHabitsEmpty() {
    Text(
        stringResource(R.string.habit_share_hint),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
}

@Composable
internal fun LazyItemScope.SharedHabitItem(habit: SharedHabit, viewModel: GroupViewModel2, state: State<GroupDetailUiState>) {
    GroupItemContent(listOf(habit), viewModel, state, 0).invoke(this, 0)
}

@Composable
internal fun ActivityTitle() {
    Text(stringResource(R.string.grp_focus_label), style = MaterialTheme.typography.titleMedium)
}

@Composable
internal fun LazyItemScope.ActivityItem(entry: MemberActivity, viewModel: GroupViewModel2, state: State<GroupDetailUiState>) {
    GroupItemContent(listOf(entry), viewModel, state, 1).invoke(this, 0)
}

@Composable
internal fun ProposalsTitle(state: State<GroupDetailUiState>) {
    Text(stringResource(R.string.ch_challenges), style = MaterialTheme.typography.titleMedium)
}

/** The same empty line as the bets section. */
@Composable
internal fun ProposalsEmpty() = BetsEmpty()

@Composable
internal fun LazyItemScope.ProposalItem(proposal: GroupChallengeProposal, viewModel: GroupViewModel2) {
    GroupChallengeItems(listOf(proposal), viewModel, 0).invoke(this, 0)
}

/** The group screen's flag for its challenge dialog, which the bets title's "New bet" button sets. */
internal val LocalShowBets = compositionLocalOf { mutableStateOf(false) }

/** The bets title with its "New bet" button (betsHeaderItem). */
@Composable
internal fun LazyItemScope.BetsTitle(state: State<GroupDetailUiState>, secondState: State<GroupDetailUiState>) {
    betsHeaderItem(state, LocalShowBets.current).invoke(this)
}

@Composable
internal fun BetsEmpty() {
    Text(
        stringResource(R.string.grp_bets_empty),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
}

@Composable
internal fun LazyItemScope.BetItem(bet: RemoteBet, viewModel: GroupViewModel2) {
    GroupChallengeItems(listOf(bet), viewModel, 1).invoke(this, 0)
}
