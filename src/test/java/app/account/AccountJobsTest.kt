/*
 * Drives the account screen end to end under Robolectric against one server that is started once
 * for the whole class. Each test starts logged out with onboarding skipped, reaches the screen
 * through the settings screen, acts through the UI by string resources and test tags, and then
 * checks both the screen and the server's user records. idle is overridden to advance the main
 * looper and the Compose clock by 100 ms per step. waitFor polls that for up to 15 s of wall time,
 * so animated and asynchronous account work gets time to finish.
 */
package app.account

import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.text.AnnotatedString
import app.JobTest
import app.call
import app.startAppServer
import com.calrotix.app.R
import com.calrotix.app.data.local.GroveDatabase
import com.calrotix.app.data.remote.ProfileNameRepository
import com.calrotix.app.domain.model.Task
import app.sync.TaskRepositoryImpl
import com.vk.id.VKID
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.GroveServer
import stubs.server.HttpError
import stubs.server.Route
import stubs.server.User

/** The account jobs on the running app's account screen (opened through the app's route extra) against the running server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1200dp-xhdpi")
class AccountJobsTest : JobTest() {
    companion object {
        /**
         * It is shared by every test in the class, so users registered in one test stay for later
         * ones; each test therefore uses its own email.
         */
        lateinit var server: GroveServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = startAppServer()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @Before
    fun loggedOutAfterOnboarding() {
        // Only tests that set VKID.signedInUserId themselves get a VK sign-in.
        VKID.signedInUserId = null
        // DataStore files outlive a test in this process: start logged out.
        runBlocking { (graph.authStore.get() as com.calrotix.app.data.remote.AuthStore).clear() }
        skipOnboarding()
    }

    /** The settings screen (opened from the what's-new page) opens the account screen. */
    private fun openAccount() {
        // openSettings overwrites the featureSeen value written by skipOnboarding, so the
        // what's-new page and its "Open settings" button appear.
        openSettings()
        // Requiring a click action picks the clickable settings row over any plain text with the
        // same words, and performScrollTo brings it into view before the click.
        compose.onNode(hasText(text(R.string.settings_account_sync)) and hasClickAction()).performScrollTo().performClick()
        // Either label counts, because the logged-in and logged-out screens each show one of them.
        waitFor("the account screen") { shown(R.string.account_login) || shown(R.string.account_logout) }
    }

    override fun idle() {
        // idleFor runs the looper tasks due within the next 100 ms of simulated time, and
        // advanceTimeBy moves the Compose clock by the same amount. Together they let delays and
        // animations progress even when the screen never goes fully idle.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        compose.mainClock.advanceTimeBy(100)
        compose.waitForIdle()
    }

    private fun waitFor(what: String, cond: () -> Boolean) {
        // The deadline is in real time, while each pass also advances simulated time by 100 ms.
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            idle()
            if (cond()) return
            // The condition is checked before the deadline, so a condition met on the last pass
            // still passes; fail ends the loop by throwing.
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    private fun text(id: Int) = app.getString(id)
    /**
     * This is an exact-text match that counts nodes, so it never throws when no node or several
     * nodes match.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    private fun shown(id: Int) = shown(text(id))
    private fun click(id: Int) {
        // It clicks the last match, which the tests rely on to reach a dialog's confirm button
        // when that button repeats the screen's own label.
        compose.onAllNodesWithText(text(id)).onLast().performClick()
        idle()
    }
    private fun type(tag: String, value: String) {
        // Clearing first makes the typed value replace any prefilled text, such as a name kept
        // before the account existed.
        compose.onNodeWithTag(tag).performTextClearance()
        compose.onNodeWithTag(tag).performTextInput(value)
    }
    /** Sets a dialog field's text without focusing it (a focused field keeps the dialog's cursor blinking). */
    private fun enter(label: String, value: String) =
        compose.onNode(hasSetTextAction() and hasText(label)).performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString(value)) }
    private fun expectMessage(id: Int) = waitFor("message '${text(id)}'") {
        // Matching the tag as well as the text keeps the same string elsewhere on screen from
        // counting as the message.
        compose.onAllNodes(hasTestTag("account_message") and hasText(text(id))).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * The result is null while the tagged node is missing or appears more than once; single()
     * throws if the node carries more than one text part.
     */
    private fun shownName() = compose.onAllNodes(hasTestTag("account_shown_name")).fetchSemanticsNodes()
        .singleOrNull()?.config?.get(SemanticsProperties.Text)?.single()?.text

    /**
     * Searches all server users; the result is null once an account has been deleted or merged
     * away.
     */
    private fun user(email: String): User? = server.users.values.firstOrNull { it.email == email }

    /**
     * Registers over HTTP as another client would, without the app, and returns that account's
     * access token.
     */
    private fun registerElsewhere(email: String): String =
        server.call("POST", "auth/register", """{"email":"$email","password":"secret12"}""")!!.jsonObject["access_token"]!!.jsonPrimitive.content

    /**
     * Waits for both the done message and the logout button, so the caller continues on the
     * logged-in screen.
     */
    private fun registerInApp(email: String, name: String = "Fox") {
        type("account_email", email)
        type("account_password", "secret12")
        type("account_display_name", name)
        click(R.string.account_register)
        expectMessage(R.string.account_done)
        waitFor("the logged-in screen") { shown(R.string.account_logout) }
    }

    @Test
    fun legalLinksOpenTheTermsAndThePrivacyPolicy() {
        openAccount()
        click(R.string.account_consent_read)
        waitFor("the terms") { shown(R.string.legal_consent_title) }
        click(R.string.common_back)
        waitFor("the account screen again") { shown(R.string.account_privacy_read) }
        click(R.string.account_privacy_read)
        waitFor("the privacy policy") { shown(R.string.legal_privacy_title) }
    }

    @Test
    fun registerLogOutAndLogInAgain() {
        openAccount()
        registerInApp("reg@example.org", "Reggie")
        assertEquals("Reggie", user("reg@example.org")!!.displayName)

        click(R.string.account_logout)
        click(R.string.account_logout) // the dialog's confirm button
        expectMessage(R.string.account_logged_out)
        waitFor("the logged-out screen") { shown(R.string.account_login) }
        // After logout, the local auth store no longer holds an access token.
        assertNull(runBlocking { (graph.authStore.get() as com.calrotix.app.data.remote.AuthStore).accessToken() })

        type("account_email", "reg@example.org")
        type("account_password", "secret12")
        click(R.string.account_login)
        expectMessage(R.string.account_done)
        // After logging in again, the screen shows the name that was given at registration.
        waitFor("the account's name") { shownName() == "Reggie" }
    }

    @Test
    fun wrongPasswordShowsTheCredentialsError() {
        // The account exists only on the server, so the app tries it with a password it never saw.
        registerElsewhere("wrong@example.org")
        openAccount()
        type("account_email", "wrong@example.org")
        type("account_password", "not-the-password")
        click(R.string.account_login)
        expectMessage(R.string.account_err_credentials)
        // The login button is still there, which means the failed attempt did not sign in.
        assertTrue(shown(R.string.account_login))
    }

    @Test
    fun logInWithVkIdThroughTheStandIn() {
        VKID.signedInUserId = 4242
        openAccount()
        click(R.string.account_vk_login)
        waitFor("the logged-in screen") { shown(R.string.account_logout) }
        // single() also checks that exactly one server user carries this VK id.
        val vkUser = server.users.values.single { it.vkId == "vkid-access-4242" }
        waitFor("the VK account's name") { shownName() == vkUser.displayName }
        // An account created through VK has no email.
        assertNull(vkUser.email)
    }

    @Test
    fun linkVkIdToAnEmailAccount() {
        openAccount()
        registerInApp("link@example.org")
        // This is set only after registration, so the link goes to the email account that is
        // already signed in.
        VKID.signedInUserId = 77
        click(R.string.account_vk_link)
        expectMessage(R.string.account_vk_linked)
        assertEquals("vkid-access-77", user("link@example.org")!!.vkId)
        waitFor("the link button to go") { !shown(R.string.account_vk_link) }
    }

    @Test
    fun mergeTwoAccounts() {
        val other = registerElsewhere("other@example.org")
        // The task is pushed with the other account's token before the app ever registers, so it
        // can reach the main account only through the merge.
        server.call("POST", "sync/push", """{"tasks":[{"id":"from-other","title":"From the other account","updated_at":"2024-01-01T10:00:00"}]}""", other)
        openAccount()
        registerInApp("main@example.org")
        click(R.string.account_merge)
        enter(text(R.string.account_email), "other@example.org")
        enter(text(R.string.account_password), "secret12")
        click(R.string.account_merge_confirm)
        expectMessage(R.string.account_merged)

        // The merge removes the other account on the server and moves its tasks to the main one;
        // the app then holds the same task locally.
        assertNull(user("other@example.org"))
        assertTrue("from-other" in user("main@example.org")!!.tables.getValue("tasks"))
        val db = graph.database.get() as GroveDatabase
        assertEquals("From the other account", runBlocking { db.groveDao().getTasks() }.single { it.id == "from-other" }.title)
    }

    @Test
    fun displayNameIsSetAndABlankOneIsRefused() {
        openAccount()
        registerInApp("name@example.org", "Before")
        // The surrounding spaces are dropped before saving, as the next assertion on the server
        // shows.
        type("account_name", "  Lisa  ")
        click(R.string.account_name_save)
        expectMessage(R.string.account_name_saved)
        assertEquals("Lisa", user("name@example.org")!!.displayName)
        waitFor("the new name") { shownName() == "Lisa" }

        // A blank name is not offered for saving (ProfileNameRules).
        type("account_name", "   ")
        // The save button is disabled, and the server still holds the earlier name.
        compose.onNode(hasText(text(R.string.account_name_save)) and hasClickAction()).assertIsNotEnabled()
        assertEquals("Lisa", user("name@example.org")!!.displayName)
    }

    @Test
    fun deleteTheAccountAndTheServerForgetsIt() {
        openAccount()
        registerInApp("gone@example.org")
        val id = user("gone@example.org")!!.id
        click(R.string.account_delete)
        click(R.string.account_delete) // the dialog's confirm button
        expectMessage(R.string.account_deleted)
        // server.users is keyed by user id, so a deleted account's id is gone from it.
        assertFalse(id in server.users)
        waitFor("the logged-out screen") { shown(R.string.account_login) }
    }

    @Test
    fun logOutWithWipeEmptiesTheServerCopy() {
        openAccount()
        registerInApp("wipe@example.org")
        // The task is written through the repository, not the UI; "sync now" must then push it to
        // the server.
        runBlocking {
            (graph.taskRepository.get() as TaskRepositoryImpl).upsertTask(Task(id = "wiped", title = "To be wiped"))
        }
        click(R.string.account_sync_now)
        expectMessage(R.string.account_synced)
        val user = user("wipe@example.org")!!
        assertTrue("wiped" in user.tables.getValue("tasks"))

        click(R.string.account_logout)
        // onNode requires exactly one checkbox, the wipe option in the logout dialog; it fails if
        // there is none or more than one.
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Checkbox)).performClick()
        click(R.string.account_logout) // the dialog's confirm button
        expectMessage(R.string.account_logged_out)
        // The wipe empties every table and the settings but keeps the user record, as the next
        // line checks.
        assertTrue(user.tables.values.all { it.isEmpty() })
        assertNull(user.settings)
        assertTrue(user.id in server.users)
    }

    @Test
    fun aFailedWipeKeepsTheAccountAndSaysSo() {
        openAccount()
        registerInApp("nowipe@example.org")
        // Inserting at index 0 makes this failing route match before the normal DELETE sync/data
        // route.
        server.routes.add(0, Route("DELETE", "sync/data", true) { throw HttpError(503, "down") })
        try {
            click(R.string.account_logout)
            compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Checkbox)).performClick()
            click(R.string.account_logout) // the dialog's confirm button
            waitFor("the failure") {
                // substring = true accepts the failure string inside a longer message.
                compose.onAllNodes(hasTestTag("account_message") and hasText(text(R.string.account_failed), substring = true))
                    .fetchSemanticsNodes().isNotEmpty()
            }
        } finally {
            // Removing the route in finally gives later tests on the shared server the normal
            // route back even if this test fails.
            server.routes.removeAt(0)
        }
        // Still signed in, so the wipe can be tried again.
        assertTrue(runBlocking { (graph.authStore.get() as com.calrotix.app.data.remote.AuthStore).accessToken() } != null)
    }

    @Test
    fun aNameKeptBeforeTheAccountExistsFillsTheNameField() {
        // The name is stored before any account exists.
        runBlocking { (graph.profileNameRepository.get() as ProfileNameRepository).set("Mira") }
        openAccount()
        waitFor("the kept name") {
            compose.onAllNodes(hasTestTag("account_display_name") and hasText("Mira")).fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun turningSyncBackOnSyncsAtOnce() {
        openAccount()
        registerInApp("toggle@example.org")
        // onNode requires the sync switch to be the only toggleable node on the screen.
        val sync = compose.onNode(isToggleable())
        sync.performClick()
        // idle lets the switch-off take effect before the task is written.
        idle()
        runBlocking {
            (graph.taskRepository.get() as TaskRepositoryImpl).upsertTask(Task(id = "while-off", title = "Made while sync was off"))
        }
        sync.performClick()
        // The second click turns sync back on, and the task reaches the server without "sync now"
        // being pressed.
        waitFor("the task on the server") { "while-off" in user("toggle@example.org")!!.tables.getValue("tasks") }
    }
}
