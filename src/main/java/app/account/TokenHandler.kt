/*
 * Passes a VK token to AccountViewModel, running LinkVkAction when type is 0 and VkLoginAction
 * otherwise.
 */
package app.account

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class TokenHandler(val viewModel: AccountViewModel, val type: Int) : (String) -> Unit {
    override fun invoke(token: String) {
        when (type) {
            // Launched directly, without runAndNotify.
            0 -> viewModel.viewModelScope.launch { LinkVkAction(viewModel, token)() }
            else -> viewModel.runAndNotify({ VkLoginAction(viewModel, token)() }, false)
        }
    }
}
