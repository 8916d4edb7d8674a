package app.account

import com.calrotix.app.data.remote.LoginRequest

internal suspend fun AccountViewModel.loginAction(email: String, password: String) {
    // A failed login throws here, so stored tokens are left unchanged.
    val resp = api.login(LoginRequest(email, password))
    authStore.saveTokens(resp.accessToken, resp.refreshToken)
}
