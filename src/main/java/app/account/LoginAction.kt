/*
 * Logs in with e-mail and password and saves the returned tokens; LoginAction's suspend function
 * type matches saveAccountAction's action parameter.
 */
package app.account

import com.calrotix.app.data.remote.LoginRequest

internal suspend fun AccountViewModel.loginAction(email: String, password: String) {
    val resp = api.login(LoginRequest(email, password))
    // Reached only if login did not throw.
    authStore.saveTokens(resp.accessToken, resp.refreshToken)
}

/** Logs in with e-mail and password, see [loginAction]. */
class LoginAction(private val viewModel: AccountViewModel, private val email: String, private val password: String) : suspend () -> Unit {
    override suspend fun invoke() = viewModel.loginAction(email, password)
}
