/*
 * Registers an account through the API and saves the returned access and refresh tokens. Any
 * failure is thrown to the caller.
 */
package app.account

import com.calrotix.app.data.remote.RegisterRequest

data class RegisterAction(
    private val viewModel: AccountViewModel,
    private val email: String,
    private val password: String,
    private val displayName: String,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val tokens = viewModel.api.register(RegisterRequest(email, password, displayName))
        viewModel.authStore.saveTokens(tokens.accessToken, tokens.refreshToken)
    }
}
