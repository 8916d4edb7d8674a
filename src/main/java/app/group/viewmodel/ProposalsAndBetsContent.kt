/*
 * Adds the proposals section or the bets section of the group detail list, chosen by kind. It uses
 * two detail states. Kind 0 reads its proposals from secondState and titles them from state. Other
 * kinds read their bets from state, and their title gets both states.
 */
package app.group.viewmodel

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState

class ProposalsAndBetsContent(
    private val state: MutableState<GroupDetailUiState>,
    private val secondState: MutableState<GroupDetailUiState>,
    private val actions: GroupViewModel2,
    private val kind:Int
) {
    operator fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> {
                scope.item(key = "proposals-title") { ProposalsTitle(state) }
                // Unlike the shared habits section, this check ignores loading, so the empty
                // message also shows while data is still loading.
                if (secondState.value.proposals.isEmpty()) {
                    scope.item(key = "proposals-empty") { ProposalsEmpty() }
                }
                val proposals = secondState.value.proposals
                // Keyed by proposal id, so ids must be unique within the list.
                scope.items(proposals, key = { it.id }) { proposal ->
                    ProposalItem(proposal, actions)
                }
            }

            else -> {
                // The bets title gets both states, while the bet rows and the empty check below
                // read only state.
                scope.item(key = "bets-title") { BetsTitle(state, secondState) }
                if (state.value.bets.isEmpty()) {
                    scope.item(key = "bets-empty") { BetsEmpty() }
                }
                val bets = state.value.bets
                // Keyed by bet id. Each row gets only the action handler, not the state.
                scope.items(bets, key = { it.id }) { bet ->
                    BetItem(bet, actions)
                }
            }
        }

    }
}
