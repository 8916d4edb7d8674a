/*
 * Checks how invite links become join codes and how InviteJoinViewModel moves through its phases.
 * The view model is built from a scope, a logged-in flow and a suspend lookup that either returns
 * a RemoteGroup or throws. Tests swap the lookup for lambdas that fail, succeed or count calls.
 * State is read straight after each call, which works because the scope runs on the unconfined
 * dispatcher.
 */
package app.invite.join

import com.calrotix.app.BuildConfig
import app.scope.CloseableScope
import com.calrotix.app.domain.model.RemoteGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

class InviteJoinRulesTest {

    /**
     * Unconfined runs launched work on the calling thread until it first suspends, so none of
     * these lambdas suspend and state is final when the call returns.
     */
    private fun viewModel(loggedIn: MutableStateFlow<Boolean>, check: suspend (String) -> RemoteGroup) =
        InviteJoinViewModel(CloseableScope(Dispatchers.Unconfined), loggedIn, check)

    @Test
    fun joinLinksGiveTheirCode() {
        // A custom-scheme link with a trailing slash, the web base URL with spaces, a query and a
        // fragment, and a bare code must all give the same code.
        assertEquals("AbC_12", JoinLinkParser.parseJoinCode("grove://join/AbC_12/"))
        assertEquals("AbC_12", JoinLinkParser.parseJoinCode(" ${BuildConfig.GROVE_BASE_URL}join/AbC_12?ref=qr#top "))
        assertEquals("AbC_12", JoinLinkParser.parseJoinCode("AbC_12"))
    }

    @Test
    fun foreignHostsAndShortCodesAreRejected() {
        // A join path on any other host gives no code, and so does a code that is too short.
        assertNull(JoinLinkParser.parseJoinCode("https://elsewhere.example/join/AbC_12"))
        assertNull(JoinLinkParser.parseJoinCode("abc"))
    }

    @Test
    fun loggedOutCodeAsksForLoginThenConfirmsAfterLogin() {
        val loggedIn = MutableStateFlow(false)
        // The lookup throws if reached, so a logged-out submit must stop at NEEDS_LOGIN without
        // calling it.
        val vm = viewModel(loggedIn) { error("not called") }
        vm.submitCode("AbC_12")
        assertEquals(JoinStatus.NEEDS_LOGIN, vm.state.value.phase)
        // The phase follows the logged-in flow; the state is not refreshed by hand.
        loggedIn.value = true
        assertEquals(JoinStatus.CONFIRM, vm.state.value.phase)
    }

    @Test
    fun unknownCodeFailsAsNotFound() = runBlocking {
        val vm = viewModel(MutableStateFlow(true)) {
            // An HTTP 404 from the lookup is reported as NOT_FOUND.
            throw HttpException(Response.error<Any>(404, "".toResponseBody()))
        }
        vm.submitCode("AbC_12")
        vm.joinGroup("AbC_12")
        assertEquals(JoinStatus.FAILED, vm.state.value.phase)
        assertEquals(FailureKind.NOT_FOUND, vm.state.value.failure?.kind)
    }

    @Test
    fun networkFailureIsRetriedOnce() = runBlocking {
        var calls = 0
        val vm = viewModel(MutableStateFlow(true)) {
            // The first call fails with an IOException and the second succeeds, so a joined id of
            // g1 shows exactly one retry.
            if (++calls == 1) throw IOException("offline")
            RemoteGroup("g1", "Team", it, 2)
        }
        vm.joinGroup("AbC_12")
        assertEquals("g1", vm.state.value.joinedGroupId)
    }
}
