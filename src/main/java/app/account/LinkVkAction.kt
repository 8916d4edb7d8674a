package app.account

import com.calrotix.app.R
import com.calrotix.app.data.remote.VkAuthRequest

internal suspend fun AccountViewModel.linkVkAction(vkToken: String) {
    uiState.value = uiState.value.copy(busy = true, message = null)
    val r = runCatching { api.linkVk(VkAuthRequest(vkToken, null)) }
    if (r.isSuccess) { syncManager.sync(); refreshUser() }
    // Read after refreshUser, so user fields it loaded are not overwritten.
    val s = uiState.value
    uiState.value = s.copy(
        busy = false,
        message = context.getString(if (r.isSuccess) R.string.account_vk_linked else R.string.account_vk_link_error),
    )
}
