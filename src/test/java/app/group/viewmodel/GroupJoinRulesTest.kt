/*
 * Tests how the group view model's join call reacts to login state and to the backend's answer,
 * with three joins run in order on one view model. A dynamic proxy stands in for GroveApi:
 * `myGroups` returns an empty list and every other method returns, or throws, whatever the current
 * `answer` lambda gives. The steps depend on their order, since the first join must run with an
 * empty login store and the later ones with saved tokens.
 */
package app.group.viewmodel

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.data.repository.RemoteRepository
import com.calrotix.app.data.remote.AuthStore
import com.calrotix.app.data.remote.GroupResponse
import com.calrotix.app.data.remote.GroveApi
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response
import java.lang.reflect.Proxy

// The view model needs only a context for its login state, so the app's own start is left out here.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class GroupJoinRulesTest {
    /** The backend's answer to the next join call. */
    private var answer: () -> Any = { error("no call expected") }

    /**
     * Every GroveApi call lands in this handler; until a step sets `answer`, any call other than
     * `myGroups` throws and fails the test.
     */
    private val api = Proxy.newProxyInstance(GroveApi::class.java.classLoader, arrayOf(GroveApi::class.java)) { _, method, _ ->
        when (method.name) {
            "myGroups" -> emptyList<GroupResponse>()
            else -> answer()
        }
    } as GroveApi

    /** One test: the login store is one per process. */
    @Test
    fun joinOutcomes() = runBlocking {
        val auth = AuthStore(ApplicationProvider.getApplicationContext())
        // The store is shared by the process, so it is cleared first to make the first join run
        // without tokens whatever an earlier test saved.
        auth.clear()
        val vm = GroupViewModel(RemoteRepository(api), auth)

        // Without tokens the join asks for login, and the asserted id shows the padded code "
        // AbC_12 " is trimmed to "AbC_12".
        vm.joinGroup(" AbC_12 ")
        assertTrue(vm.state.value.needsLogin)
        assertEquals("AbC_12", vm.loginRequiredGroupId)

        auth.saveTokens("access", "refresh")
        // The join call now fails with an HTTP 404, which the view model must turn into
        // `inviteNotFound`.
        answer = { throw HttpException(Response.error<Any>(404, "".toResponseBody())) }
        vm.joinGroup("AbC_12")
        assertTrue(vm.state.value.inviteNotFound)

        // A successful join answer; the proxy's `myGroups` still returns an empty list.
        answer = { GroupResponse("g1", "Team", "AbC_12", 2) }
        vm.joinGroup("AbC_12")
        assertEquals(listOf("g1"), vm.state.value.groups.map { it.id })
        assertEquals("g1", vm.state.value.joinedGroupId)
        // The not-found flag from the previous step must be cleared by the successful join.
        assertTrue(!vm.state.value.inviteNotFound)
    }
}
