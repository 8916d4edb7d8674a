/*
 * Builds the app's network stack from NetworkModule against a GroveServer whose clock reads the
 * test's now field. Setup registers an account through the public API and stores its tokens in
 * AuthStore. One test moves now just past the access lifetime: the call must still succeed and the
 * stored access token must change. The other moves past the refresh lifetime: the call fails with
 * 401 and both tokens are cleared.
 */
package com.calrotix.app.data.remote

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.calrotix.app.di.NetworkModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import stubs.server.GroveServer

/** Token refresh against the running server: a 401 on an expired access token is answered by TokenAuthenticator. */
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest {
    /**
     * Port 0 lets the system pick a free port. JUnit makes a new instance, and so a new server,
     * for each test.
     */
    private val server = GroveServer(0).start()
    private var now = System.currentTimeMillis()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val authStore = AuthStore(context)
    private lateinit var api: GroveApi

    @Before
    fun setUp() = runBlocking {
        // The server's clock is tied to now, so tokens expire when the test moves now, with no
        // real waiting.
        server.clock = { now }
        // The base URL is set before any NetworkModule provider is called.
        System.setProperty("grove.base.url", server.baseUrl)
        // As NetworkModule provides them for the app.
        val json = NetworkModule.provideJson()
        api = NetworkModule.provideApi(NetworkModule.provideOkHttp(context, authStore, TokenAuthenticator(authStore)), json)
        val tokens = NetworkModule.providePublicApi(NetworkModule.providePublicOkHttp(), json)
            .register(RegisterRequest(email = "fox@example.org", password = "secret1", displayName = "Fox"))
        authStore.saveTokens(tokens.accessToken, tokens.refreshToken)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun expiredAccessTokenIsRefreshedAndTheCallSucceeds() = runBlocking {
        val before = authStore.accessToken()
        // One millisecond past the lifetime makes the access token strictly expired.
        now += server.accessTtlMillis + 1
        assertEquals("fox@example.org", api.me().email)
        assertNotEquals(before, authStore.accessToken())
    }

    @Test
    fun refusedRefreshEndsTheSession() = runBlocking {
        // Moving past the refresh lifetime leaves no token the server accepts.
        now += server.refreshTtlMillis + 1
        try {
            api.me()
            fail("the call should fail with 401")
        } catch (e: HttpException) {
            assertEquals(401, e.code())
        }
        assertNull(authStore.accessToken())
        assertNull(authStore.refreshToken())
    }
}
