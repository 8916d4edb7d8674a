package app.group.viewmodel

import app.grove.ui.ComposeUiHelpers
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.calrotix.app.R
import com.calrotix.app.domain.model.GroupChallengeProposal
import com.calrotix.app.domain.model.RemoteBet

/**
 * With tag 0 the list must hold GroupChallengeProposal entries; any other tag expects RemoteBet
 * entries, drawn inside a card.
 */
internal class GroupChallengeItems(val list: List<Any>, val vm: GroupViewModel2, val tag: Int) {
    @Composable
    operator fun invoke(col: LazyItemScope, row: Int) {
        when (this.tag) {
            0 -> {
                val proposal = this.list[row] as GroupChallengeProposal
                // Kind 0 passes the card's Boolean vote to voteProposal with this proposal's id.
                val onVote = ActionCallback2(0, this.vm, proposal)
                ComposeUiHelpers.ProposalCard(proposal, onVote)
            }
            else -> {
                val bet = this.list[row] as RemoteBet
                val stable = this.vm
                val shape = MaterialTheme.shapes.medium
                // A half-transparent surfaceVariant container sets bet cards apart from proposal
                // cards.
                val colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f))
                // The composable form of ContentLambda kind 5: stake, terms, then the resolved line
                // or the two outcome buttons (BetActionRunner 0 for "I won", 1 for "I lost").
                Card(Modifier.padding(vertical = 4.dp), shape, colors) {
                    Column(Modifier.padding(14.dp)) {
                        Text(bet.stake, style = MaterialTheme.typography.titleSmall)
                        Text(
                            stringResource(R.string.grp_challenge_terms, bet.target, bet.durationDays),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                        if (bet.resolved) {
                            Text(stringResource(R.string.grp_bet_resolved), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodySmall)
                        } else {
                            Spacer(Modifier.height(6.dp))
                            Row {
                                TextButton(onClick = remember(stable, bet) { BetActionRunner(stable, bet, 0) }) { Text(stringResource(R.string.grp_bet_won)) }
                                TextButton(onClick = remember(stable, bet) { BetActionRunner(stable, bet, 1) }) { Text(stringResource(R.string.grp_bet_lost)) }
                            }
                        }
                    }
                }
            }
        }
    }
}
