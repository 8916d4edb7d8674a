/*
 * Drives the group, bet, proposal, shared-habit and challenge features end to end. A Robolectric
 * MainActivity talks to a GroveServer that is started once for the class, while Client objects
 * register further users and call the same server's JSON API directly. Each test saves a fresh
 * user's token into the app's AuthStore and sets up server data through Clients. It then acts
 * through Compose nodes or the group view models and polls with await. Assertions read the
 * server's groups, bets, proposals and sharedHabits maps, so they check what the backend stored as
 * well as what the screen shows.
 */
package app.group

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import app.JobTest
import app.call
import app.startAppServer
import app.group.viewmodel.GroupViewModel
import app.group.viewmodel.GroupViewModel2
import app.group.viewmodel.placeChallengeBet
import app.group.viewmodel.resolveBetAction
import app.invite.join.JoinLinkParser
import com.calrotix.app.MainActivity
import com.calrotix.app.R
import com.calrotix.app.data.remote.AuthStore
import com.calrotix.app.domain.model.ChallengeMetric
import com.calrotix.app.domain.model.FocusSession
import com.calrotix.app.domain.model.TreeType
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.SessionRepository
import stubs.server.GroveServer

/**
 * The group jobs through the running app against the running backend stand-in: the app is one user,
 * [Client] a second user of the same server. A tall screen keeps every list row composed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class GroupJobsTest : JobTest() {
    /**
     * Every test in the class shares the server and the user counter. Data from earlier tests
     * stays on the server, so each test creates its own users and groups.
     */
    companion object {
        private lateinit var server: GroveServer
        private var users = 0

        @BeforeClass @JvmStatic
        fun startServer() {
            server = startAppServer()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    /** A second client of the server, speaking its JSON directly. */
    class Client(name: String) {
        private val token: String
        val id: String

        init {
            val email = "${name.lowercase()}${++users}@example.org"
            // Registration must come first because its access token is what the auth/me call below
            // needs. That call gives this user's id. The !! throws if the response carries no
            // access_token.
            token = call("POST", "auth/register", """{"email":"$email","password":"secret1","display_name":"$name"}""", null)
                .jsonObject["access_token"]!!.jsonPrimitive.content
            id = get("auth/me").jsonObject["id"]!!.jsonPrimitive.content
        }

        /**
         * Exposes the token so logIn can hand it to the app.
         */
        val access get() = token
        fun get(path: String) = call("GET", path, null, token)
        fun post(path: String, body: String) = call("POST", path, body, token)
        fun createGroup(name: String) = post("groups", """{"name":"$name"}""").jsonObject

        /**
         * A null server result becomes an empty JSON object, so callers always receive a
         * JsonElement.
         */
        private fun call(method: String, path: String, body: String?, token: String?): JsonElement =
            server.call(method, path, body, token) ?: JsonObject(emptyMap())
    }

    /** Logs the app in as a new user of the server, as the account screen would leave it. */
    private fun logIn(name: String = "Me"): Client {
        val me = Client(name)
        // Writing the token straight into the app's AuthStore makes the app call the server as
        // this user without going through a login screen.
        runBlocking { (graph.authStore.get() as AuthStore).saveTokens(me.access, "unused") }
        return me
    }

    /** Starts the app from its launcher intent or, when given, a VIEW link. */
    private fun launch(link: String? = null): MainActivity {
        // Onboarding is skipped before the activity starts, so the launch lands on the main
        // screens.
        skipOnboarding()
        // setPackage keeps the VIEW link resolving to this app.
        return start(if (link != null) Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName) else launcherIntent())
    }

    /** From the launcher start, the stats tab's feed opens the challenges (0) or the groups (1). */
    private fun openFeed(index: Int): MainActivity {
        val activity = launch()
        compose.onNode(hasText(app.getString(R.string.tab_stats)) and hasClickAction()).performClick()
        val seeAll = app.getString(R.string.common_see_all)
        // The wait keeps the indexed click from running before both see-all links are composed.
        await({ compose.onAllNodes(hasText(seeAll)).fetchSemanticsNodes().size }) { it == 2 }
        // The link is scrolled into view before the click, since it may lie below the visible
        // area.
        compose.onAllNodes(hasText(seeAll))[index].performScrollTo().performClick()
        return activity
    }

    /** The group [name] opened from the groups list. */
    private fun openGroup(name: String): MainActivity {
        val activity = openFeed(1)
        awaitText(name)
        compose.onNode(hasText(name) and hasClickAction()).performClick()
        // The QR button appearing is taken as the sign that the detail screen has loaded.
        awaitText(app.getString(R.string.grp_qr_show))
        return activity
    }

    /**
     * The substring match also counts a label that only contains the text, such as a leaderboard
     * row that starts with a name.
     */
    private fun shows(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    private fun awaitText(text: String) = await({ shows(text) }) { it }
    /**
     * onNode expects exactly one clickable match, so text that also appears on a dialog button
     * needs confirm instead.
     */
    private fun click(text: String) = compose.onNode(hasText(text) and hasClickAction()).performClick()

    /**
     * getValue throws when the server has no group with that id.
     */
    private fun members(groupId: String) = server.groups.getValue(groupId).members

    /** The group detail view model as the group screen drives it, loaded for [groupId]. */
    private fun MainActivity.detail(groupId: String): GroupViewModel2 {
        val vm = ViewModelProvider(this)[GroupViewModel2::class.java]
        // The detail model is loaded by putting the group id in its inviteCode and submitting it.
        vm.inviteCode = groupId
        vm.submitInviteCode()
        // The test waits for members as well as the end of loading, so callers read a fully loaded
        // uiState.
        await({ vm.uiState.value }) { !it.loading && it.members.isNotEmpty() }
        return vm
    }

    /** A group of [other] that the app's user has joined too. */
    private fun sharedGroup(me: Client, other: Client): String {
        val group = other.createGroup("Runners")
        // The join goes through the API with the other user's invite code, so the app's user is
        // already a member when the app starts.
        me.post("groups/join", """{"code":"${group["invite_code"]!!.jsonPrimitive.content}"}""")
        return group["id"]!!.jsonPrimitive.content
    }

    /** Sets a field's text without focusing it (a focused field in a dialog window keeps its cursor blinking). */
    private fun enter(tag: String, value: String) =
        compose.onNode(hasTestTag(tag)).performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString(value)) }

    /** The last clickable node with [text]: a dialog's button over the screen's own. */
    private fun confirm(text: String) = compose.onAllNodes(hasText(text) and hasClickAction()).onLast().performClick()

    @Test
    fun groupsScreenCreatesJoinsLeavesAndDeletes() {
        val me = logIn()
        val other = Client("Fox")
        val theirs = other.createGroup("Readers")
        openFeed(1)
        click(app.getString(R.string.grp_new))
        enter("group_name", "Walkers")
        enter("group_description", "Evening walks")
        click(app.getString(R.string.grp_create))
        // The test polls the server until the new group exists. It then checks that the creator
        // holds the OWNER role and that the description was stored.
        val mine = await({ server.groups.values.firstOrNull { it.name == "Walkers" } }) { it != null }!!
        assertEquals("OWNER" to "Evening walks", mine.members[me.id] to mine.description)
        awaitText("Evening walks")

        // A group joined by its code opens.
        val code = theirs["invite_code"]!!.jsonPrimitive.content
        compose.onNode(hasTestTag("group_code")).performTextInput(code)
        click(app.getString(R.string.grp_join))
        // Membership is checked on the server, which must list exactly the owner and the app's
        // user.
        await({ members(theirs["id"]!!.jsonPrimitive.content).keys }) { it == setOf(other.id, me.id) }
        // The invite-code line shows that the joined group's detail screen has opened.
        awaitText(app.getString(R.string.grp_invite_code, code))
        click("←")
        awaitText("Readers")

        // Leaving asks first; cancelling keeps the membership.
        click(app.getString(R.string.ch_leave))
        // The first Leave press only opens the warning. After Cancel, the second press is
        // confirmed with confirm, because the row and the dialog both carry the Leave text.
        awaitText(app.getString(R.string.grp_leave_warning))
        click(app.getString(R.string.common_cancel))
        click(app.getString(R.string.ch_leave))
        confirm(app.getString(R.string.ch_leave))
        await({ members(theirs["id"]!!.jsonPrimitive.content).keys }) { it == setOf(other.id) }
        // Leaving the other user's group leaves the app's own group in place.
        assertTrue(server.groups.containsKey(mine.id))
        click(app.getString(R.string.common_delete))
        awaitText(app.getString(R.string.grp_delete_warning))
        confirm(app.getString(R.string.common_delete))
        // The test polls until the server no longer holds the deleted group.
        await({ server.groups.containsKey(mine.id) }) { !it }
    }

    @Test
    fun ownerEditsTheGroupsNameAndDescription() {
        val me = logIn()
        // The group is created through the API before launch, so the list shows it on first load.
        val groupId = me.createGroup("Walkers")["id"]!!.jsonPrimitive.content
        openGroup("Walkers")
        // The header's second action (for roles that may edit) opens the form, filled in.
        compose.onNode(hasTestTag("group_actions")).onChildren()[1].performClick()
        enter("group_name", "Night walkers")
        enter("group_description", "After ten")
        click(app.getString(R.string.grp_save))
        // The test waits until the server has stored both edited fields.
        await({ server.groups.getValue(groupId).let { it.name to it.description } }) { it == ("Night walkers" to "After ten") }
        awaitText("After ten")
    }

    @Test
    fun inviteSheetShowsTheQrCardSharesItAndCopiesTheLink() {
        val me = logIn()
        val group = me.createGroup("Walkers")
        val code = group["invite_code"]!!.jsonPrimitive.content
        openGroup("Walkers")
        click(app.getString(R.string.grp_qr_show))
        // The test waits until exactly one node carries the QR content description, meaning the
        // card is drawn.
        await({ compose.onAllNodes(hasContentDescription(app.getString(R.string.grp_qr_show))).fetchSemanticsNodes().size }) { it == 1 }

        // The copy button is the icon beside Share.
        compose.onNode(hasClickAction() and hasAnySibling(hasText(app.getString(R.string.grp_qr_share))) and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)).performClick()
        // The copied link is read from the system clipboard and must decode back to the group's
        // invite code.
        val link = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        assertEquals(code, JoinLinkParser.parseJoinCode(link))

        click(app.getString(R.string.grp_qr_share))
        // Sharing starts a chooser, and Robolectric's shadow returns it. The actual share intent
        // is wrapped in its EXTRA_INTENT.
        val chooser = shadowOf(app).nextStartedActivity
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The share sends a PNG, with the same link as its text.
        assertEquals("image/png" to link, shared.type to shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun memberDayOpensFromTheActivityAndTheOwnerNamesAModerator() {
        val me = logIn()
        val other = Client("Fox")
        val group = me.createGroup("Walkers")
        val groupId = group["id"]!!.jsonPrimitive.content
        other.post("groups/join", """{"code":"${group["invite_code"]!!.jsonPrimitive.content}"}""")
        // The other user reports 45 focus minutes for today, which appear as the activity row that
        // is clicked below.
        other.post("me/activity", """{"day":"${LocalDate.now()}","focus_minutes":45,"focus_scope":"FULL"}""")
        openGroup("Walkers")
        awaitText("⏳ 45 min")
        compose.onNode(hasText("⏳ 45 min") and hasClickAction()).performClick()
        awaitText("⏳ ${app.getString(R.string.grp_focus_label)}: ${app.getString(R.string.grp_minutes, 45)}")
        // The last toggleable node on the member-day view is clicked, and the server must then
        // record the other user as MODERATOR.
        compose.onAllNodes(isToggleable()).onLast().performClick()
        await({ server.groups.getValue(groupId).members[other.id] }) { it == "MODERATOR" }
    }

    @Test
    fun inviteLinkOfAnotherUsersGroupJoinsAfterConfirm() {
        val me = logIn()
        val group = Client("Fox").createGroup("Readers")
        val code = group["invite_code"]!!.jsonPrimitive.content
        // The link carries the code of a group the app's user is not yet in, so joining waits for
        // the confirm button.
        launch(link = "grove://join/$code")
        awaitText(app.getString(R.string.join_confirm))
        click(app.getString(R.string.grp_join))
        // The test polls the server until the app's user is among the members.
        await({ members(group["id"]!!.jsonPrimitive.content).keys }) { me.id in it }
        // The app opens the joined group.
        awaitText(app.getString(R.string.grp_invite_code, code))
    }

    @Test
    fun groupScreenShowsBothMembersAndLeaderboard() {
        val me = logIn()
        val other = Client("Fox")
        val groupId = sharedGroup(me, other)
        // Only the other user reports focus minutes, so the leaderboard shows 30 for Fox and 0 for
        // the app's user.
        other.post("me/activity", """{"day":"${LocalDate.now()}","focus_minutes":30,"focus_scope":"FULL"}""")
        openGroup("Runners")
        // Member rows are tagged with each user's server id.
        compose.onNode(hasTestTag("member_" + me.id)).assertExists()
        compose.onNode(hasTestTag("member_" + other.id)).assertExists()
        awaitText("Fox: " + app.getString(R.string.grp_minutes, 30))
        awaitText("Me: " + app.getString(R.string.grp_minutes, 0))
        // The shared habits' section (GroupSectionContent) shows its title and, once loaded and empty, its hint.
        awaitText(app.getString(R.string.habit_share_hint))
        // The section title is checked only once the hint has loaded.
        assertTrue(shows(app.getString(R.string.grp_habit_names_label)))
    }

    @Test
    fun sharedHabitToggledByOneShowsDoneForTheOther() {
        val me = logIn()
        val other = Client("Fox")
        val groupId = sharedGroup(me, other)
        // The other user creates the habit and marks it done for today before the app starts, so
        // the first load already sees that status.
        val habitId = other.post("groups/$groupId/shared-habits", """{"title":"Stretch"}""").jsonObject["id"]!!.jsonPrimitive.content
        other.post("groups/shared-habits/$habitId/toggle", """{"day":"${LocalDate.now()}","done":true}""")

        val vm = launch().detail(groupId)
        val statuses = vm.uiState.value.sharedHabits.single().members.associate { it.userId to it.done }
        // Only the other member is done so far.
        assertEquals(mapOf(other.id to true, me.id to false), statuses)

        vm.setHabitShared(habitId, true)
        // The server keys completions by today's ISO date string. orEmpty covers the time before
        // that day's entry exists.
        await({ server.sharedHabits.getValue(habitId).done[LocalDate.now().toString()].orEmpty() }) { me.id in it }
        // The other member's next load sees the app's user done.
        val theirView = other.get("groups/$groupId/shared-habits?day=${LocalDate.now()}").jsonArray.single().jsonObject["members"]!!.jsonArray
        // After the app's toggle, the other user's own API view lists every member as done.
        assertTrue(theirView.all { it.jsonObject["done"]!!.jsonPrimitive.content == "true" })
    }

    @Test
    fun habitSheetSharesANewHabitWithAGroup() {
        val me = logIn()
        val groupId = sharedGroup(me, Client("Owl"))
        launch()
        compose.onNode(hasContentDescription("New habit")).performClick()
        awaitText("Share with a group")
        compose.onNode(hasSetTextAction() and hasText("Name")).performTextInput("Plank")
        // useUnmergedTree lets the matcher find the switch beside its label even when the row
        // merges their semantics.
        compose.onNode(isToggleable() and hasAnySibling(hasText("Share with a group")), useUnmergedTree = true).performScrollTo().performClick()
        compose.onNode(hasText("Create shared habit")).performScrollTo().performClick()
        // Exactly one shared habit must be stored, titled Plank and belonging to this group.
        await({ server.sharedHabits.values.map { it.groupId to it.title } }) { it == listOf(groupId to "Plank") }
    }

    @Test
    fun betIsPlacedAndResolved() {
        val me = logIn()
        val other = Client("Fox")
        val groupId = sharedGroup(me, other)
        val vm = launch().detail(groupId)
        // The stake is given with surrounding spaces, and the stored bet shows it trimmed to
        // "Coffee".
        vm.placeChallengeBet(" Coffee ", other.id, ChallengeMetric.FOCUS_MINUTES, 120, 7)
        val bet = await({ vm.uiState.value.bets }) { it.isNotEmpty() }.single()
        assertEquals("Coffee" to other.id, bet.stake to bet.opponentId)
        // The server records the app's user as the bet's creator.
        assertEquals(me.id, server.bets.getValue(bet.id).creatorId)

        // Passing true makes the app's user, the creator, the winner.
        runBlocking { vm.resolveBetAction(bet.id, true) }
        val resolved = await({ vm.uiState.value.bets.single() }) { it.resolved }
        assertEquals(me.id, resolved.winnerId)
    }

    @Test
    fun proposalIsVotedThrough() {
        val me = logIn()
        val other = Client("Fox")
        val groupId = sharedGroup(me, other)
        val vm = launch().detail(groupId)
        // A challenge created from the group becomes a proposal that is not yet accepted.
        vm.createChallenge("Focus week", ChallengeMetric.FOCUS_MINUTES, 300, 7)
        val proposal = await({ vm.uiState.value.proposals }) { it.isNotEmpty() }.single()
        assertTrue(!proposal.accepted)

        other.post("groups/proposals/${proposal.id}/vote", """{"in_favor":true}""")
        // The other user votes through the API and the app's user through the view model. The
        // proposal turns accepted once both votes in favor are stored.
        vm.voteProposal(proposal.id, true)
        await({ vm.uiState.value.proposals.single() }) { it.accepted }
        assertEquals(setOf(other.id, me.id), server.proposals.getValue(proposal.id).votes.filterValues { it }.keys)
    }

    @Test
    fun newBetDialogOpensAChallengeOrABetAgainstTheChosenMember() {
        val me = logIn()
        val other = Client("Fox")
        val groupId = sharedGroup(me, other)
        openGroup("Runners")
        val newBet = app.getString(R.string.grp_bets_new)
        // The bets title offers "New bet" once another member is on the leaderboard.
        await({ runCatching { compose.onNode(hasScrollAction()).performScrollToNode(hasText(newBet)) }.isSuccess }) { it }
        click(newBet)
        val title = hasSetTextAction() and hasText(app.getString(R.string.grp_bet_title))
        // The title field is found by its label text. SetText fills it without focusing it.
        compose.onNode(title).performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString("Focus week")) }
        compose.onNode(hasSetTextAction() and hasText(app.getString(R.string.grp_unit_minutes)))
            .performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString("300")) }
        confirm(app.getString(R.string.grp_bet_open))
        // Without a chosen member, the dialog opens a challenge proposal with the given title and
        // a target of 300.
        await({ server.proposals.values.filter { it.groupId == groupId }.map { it.title to it.target } }) { it == listOf("Focus week" to 300) }

        click(newBet)
        compose.onNode(title).performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString("Tea")) }
        // Choosing Fox in the dialog and then pressing the dialog's New bet button stores a bet.
        // Its stake is Tea, the app's user is the creator, and Fox is the opponent.
        confirm("Fox")
        confirm(newBet)
        await({ server.bets.values.filter { it.groupId == groupId }.map { Triple(it.stake, it.creatorId, it.opponentId) } }) { it == listOf(Triple("Tea", me.id, other.id)) }
    }

    @Test
    fun proposalAndBetCardsVoteAndResolveOnTheGroupScreen() {
        val me = logIn()
        val other = Client("Fox")
        val groupId = sharedGroup(me, other)
        // The other user creates both a proposal and a bet against the app's user through the API
        // before the app starts.
        val proposal = other.post("groups/$groupId/proposals", """{"title":"Focus week","metric":"FOCUS_MINUTES","target":300,"duration_days":7}""")
            .jsonObject["id"]!!.jsonPrimitive.content
        val bet = other.post("groups/$groupId/bets", """{"opponent_id":"${me.id}","stake":"Tea","metric":"SESSIONS","target":3,"duration_days":7}""")
            .jsonObject["id"]!!.jsonPrimitive.content
        openGroup("Runners")
        // The proposals follow the members and the shared habits, below the first screen.
        await({ runCatching { compose.onNode(hasScrollAction()).performScrollToNode(hasText("Focus week")) }.isSuccess }) { it }
        click(app.getString(R.string.grp_vote_for))
        // The server must record the app's user's vote as in favor.
        await({ server.proposals.getValue(proposal).votes[me.id] }) { it == true }
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Tea"))
        click(app.getString(R.string.grp_bet_won))
        // Pressing won on the bet card makes the app's user the winner.
        await({ server.bets.getValue(bet).winnerId }) { it == me.id }
        awaitText(app.getString(R.string.grp_bet_resolved))
    }

    @Test
    fun actionsTheServerRefusesAreUndoneOrFlagged() {
        val me = logIn()
        val other = Client("Fox")
        val groupId = sharedGroup(me, other)
        val activity = launch()
        // A plain member may not delete the group: it is taken off the list, then comes back.
        val groups = ViewModelProvider(activity)[GroupViewModel::class.java]
        await({ groups.state.value.groups.map { it.id } }) { it == listOf(groupId) }
        runBlocking { groups.deleteGroup(groupId) }
        await({ groups.state.value.groups.map { it.id } }) { it == listOf(groupId) }
        // The server keeps the group the member tried to delete.
        assertTrue(server.groups.containsKey(groupId))

        // A bet resolved a second time is refused and flagged.
        val bet = other.post("groups/$groupId/bets", """{"opponent_id":"${me.id}","stake":"Tea","metric":"SESSIONS","target":3,"duration_days":7}""")
            .jsonObject["id"]!!.jsonPrimitive.content
        val detail = activity.detail(groupId)
        runBlocking { detail.resolveBetAction(bet, false) }
        // The first resolution, with false, is accepted, and the other user becomes the winner.
        assertTrue(!detail.uiState.value.actionFailed)
        runBlocking { detail.resolveBetAction(bet, true) }
        // A second resolution is refused and flagged, while the stored winner from the first one
        // stays in place.
        assertTrue(detail.uiState.value.actionFailed)
        assertEquals(other.id, server.bets.getValue(bet).winnerId)
    }

    @Test
    fun unknownInviteCodeGivesNotFound() {
        logIn()
        val activity = launch(link = "grove://join/NOPE99")
        click(app.getString(R.string.grp_join))
        awaitText(app.getString(R.string.grp_invite_not_found))

        val groups = ViewModelProvider(activity)[GroupViewModel::class.java]
        runBlocking { groups.joinGroup("NOPE99") }
        // An unknown code sets its own not-found flag and not the general error flag.
        assertTrue(groups.state.value.inviteNotFound && !groups.state.value.hasError)
    }

    @Test
    fun joiningWhileLoggedOutAsksForLogin() {
        val code = Client("Fox").createGroup("Readers")["invite_code"]!!.jsonPrimitive.content
        // Clearing the stored tokens logs the app out before it opens the link.
        runBlocking { (graph.authStore.get() as AuthStore).clear() }
        val activity = launch(link = "grove://join/$code")
        awaitText(app.getString(R.string.join_login_needed))

        val groups = ViewModelProvider(activity)[GroupViewModel::class.java]
        runBlocking { groups.joinGroup(code) }
        assertTrue(groups.state.value.needsLogin)
        // The code is kept for joining after login, and the server's group still has only its
        // owner.
        assertEquals(code, groups.loginRequiredGroupId)
        assertEquals(1, server.groups.values.single { it.inviteCode == code }.members.size)
    }

    @Test
    fun challengeFromCatalogIsJoinedAndShowsProgress() {
        openFeed(0)
        val title = app.getString(R.string.chl_trees_title)
        awaitText(title)
        // The clickable node beside the challenge title joins it, which then shows 0 of 30 and the
        // joined label.
        compose.onNode(hasClickAction() and hasAnySibling(hasText(title))).performClick()
        awaitText("0 / 30")
        awaitText(app.getString(R.string.ch_joined))
        // Saving one completed 25-minute session through the session repository moves the progress
        // from 0 to 1 of 30.
        runBlocking {
            (graph.sessionRepository.get() as SessionRepository).saveSession(
                FocusSession(habitId = null, treeType = TreeType.OAK, plannedMinutes = 25, actualMinutes = 25,
                    isCompleted = true, startedAt = LocalDateTime.now()),
            )
        }
        awaitText("1 / 30")
    }
}
