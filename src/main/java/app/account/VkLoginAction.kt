package app.account

import com.calrotix.app.data.remote.VkAuthRequest

internal suspend fun AccountViewModel.vkLoginAction(vkToken: String) {
    // Any authVk failure throws before tokens are saved.
    val resp = api.authVk(VkAuthRequest(vkToken, null))
    authStore.saveTokens(resp.accessToken, resp.refreshToken)
}

/** Logs in with a VK ID token, see [vkLoginAction]. */
class VkLoginAction(private val viewModel: AccountViewModel, private val vkToken: String) {
    suspend operator fun invoke() = viewModel.vkLoginAction(vkToken)
}

/** Logs in with the tokens that VK ID sign-in gave; the access token is the one the backend checks. */
class LoginWithVkIdAction(
    private val viewModel: AccountViewModel,
    private val accessToken: String?,
    private val idToken: String?,
) {
    suspend operator fun invoke() = viewModel.vkLoginAction(accessToken ?: idToken.orEmpty())
}
