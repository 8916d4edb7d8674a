package app.account

import com.calrotix.app.R
import com.calrotix.app.data.remote.VkAuthRequest

internal suspend fun AccountViewModel.linkVkAction(vkToken: String) {
    uiState.value = uiState.value.copy(isBusy = true, message = null)
    val r = runCatching { api.linkVk(VkAuthRequest(vkToken, null)) }
    if (r.isSuccess) { syncManager.sync(); refreshUserAction() }
    // Read after refreshUserAction, so user fields it loaded are not overwritten.
    val s = uiState.value
    uiState.value = s.copy(
        isBusy = false,
        message = context.getString(if (r.isSuccess) R.string.account_vk_linked else R.string.account_vk_link_error),
    )
}

/** Links a VK ID to the logged-in account, see [linkVkAction]. */
class LinkVkAction(private val viewModel: AccountViewModel, private val vkToken: String) {
    suspend operator fun invoke() = viewModel.linkVkAction(vkToken)
}
