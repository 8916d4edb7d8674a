/*
 * Wraps a bet and a mode as a no-argument callback that launches a coroutine in the view model's
 * scope to resolve that bet's action.
 */
package app.group.viewmodel

import androidx.lifecycle.viewModelScope
import com.calrotix.app.domain.model.RemoteBet
import kotlinx.coroutines.launch

internal class BetActionRunner(
    private val viewModel: GroupViewModel2,
    private val bet: RemoteBet,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        // Mode 0 resolves with true; any other mode resolves with false.
        when (mode) {
            0 -> {
                val id = bet.id
                viewModel.viewModelScope.launch { viewModel.resolveBetAction(id, true) }
            }
            else -> {
                val id = bet.id
                viewModel.viewModelScope.launch { viewModel.resolveBetAction(id, false) }
            }
        }
    }
}
