/*
 * Draws one row of a lazy list of challenge entries, and tag picks the layout. Tag 0 shows a
 * proposal card that votes through ActionCallback2 kind 0, and any other tag wraps the entry in a
 * Card. The row index selects from list and must be in range.
 */
package app.group.viewmodel

import app.grove.ui.ComposeUiHelpers
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.challenges.ContentLambda
import com.calrotix.app.domain.model.GroupChallengeProposal

internal class GroupChallengeItems(val list: List<Any>, val vm: GroupViewModel2, val tag: Int) {
    @Composable
    operator fun invoke(col: LazyItemScope, row: Int) {
        when (this.tag) {
            0 -> {
                val proposal = this.list[row] as GroupChallengeProposal
                // The callback is keyed on vm and proposal, so it survives recomposition and is
                // rebuilt only when one of them changes.
                val onVote = remember(this.vm, proposal) { ActionCallback2(0, this.vm, proposal) }
                ComposeUiHelpers.ProposalCard(proposal, onVote)
            }
            else -> {
                // A half-transparent surfaceVariant container sets bet cards apart from proposal
                // cards. ContentLambda kind 5 draws the stake, the terms, then the resolved line or
                // the two outcome buttons.
                val colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f))
                Card(Modifier.padding(vertical = 4.dp), MaterialTheme.shapes.medium, colors, content = ContentLambda(5, this.list[row], this.vm) as @Composable ColumnScope.() -> Unit)
            }
        }
    }
}
