package app.account

import com.calrotix.app.data.remote.VkAuthRequest

internal suspend fun AccountViewModel.vkLoginAction(vkToken: String) {
    // Any authVk failure throws before tokens are saved.
    val resp = api.authVk(VkAuthRequest(vkToken, null))
    authStore.saveTokens(resp.accessToken, resp.refreshToken)
}
