package app.group.viewmodel

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.challenges.ContentLambda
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
                val out = ContentLambda(5, bet, stable)
                Card(Modifier.padding(vertical = 4.dp), shape, colors, content = out)
            }
        }
    }
}
