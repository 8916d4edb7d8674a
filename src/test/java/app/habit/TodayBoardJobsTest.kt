/*
 * End-to-end tests that start MainActivity under Robolectric and drive the today board through
 * Compose semantics: tasks, the hourly timeline, filters, the header, shared group items, imported
 * habits and the new-habit form. A local GroveServer runs for the whole class; tests reach it with
 * `call`, and the app loads group items from it once logged in. Each test seeds the app's
 * repositories from `graph` before `launch`, then acts on nodes and waits with `await` until
 * repository contents or screen text match, because saves and reloads finish asynchronously. Some
 * helpers find nodes by position, beside a line of text or within a row's height.
 */
package app.habit

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasScrollToKeyAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToKey
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.click
import androidx.compose.ui.test.longClick
import androidx.compose.ui.unit.dp
import app.JobTest
import app.call
import app.settings.ui.updatePreferences
import app.startAppServer
import com.calrotix.app.MainActivity
import com.calrotix.app.R
import com.calrotix.app.data.remote.AuthStore
import com.calrotix.app.domain.model.AppSettings
import com.calrotix.app.domain.model.Habit
import com.calrotix.app.domain.model.HabitColor
import com.calrotix.app.domain.model.HabitKind
import com.calrotix.app.domain.model.Recurrence
import com.calrotix.app.domain.model.Task
import com.calrotix.app.domain.model.TodayHeaderStyle
import com.calrotix.app.domain.model.TreeType
import com.calrotix.app.domain.repository.HabitRepository
import com.calrotix.app.domain.repository.TaskRepository
import f5.encodeHabits
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.SettingsRepository
import stubs.server.GroveServer

/**
 * The today board (with the header style) through the running app: the first commit's
 * HabitScreenContent as the today tab builds it, on a 360 dp phone and, where its layout differs,
 * on a wide screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class TodayBoardJobsTest : JobTest() {
    companion object {
        /**
         * One server is shared by all tests of the class; it starts before the first test and
         * stops after the last.
         */
        private lateinit var server: GroveServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = startAppServer()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * These are getters, so each use reads `graph` at that moment rather than once when the test
     * object is built.
     */
    private val habits get() = graph.habitRepository.get() as HabitRepository
    private val tasks get() = graph.taskRepository.get() as TaskRepository
    private val today = LocalDate.now()

    /**
     * Habits are created 30 days ago, which the 3% rate in the filter test depends on.
     */
    private fun habit(title: String, time: LocalTime? = null, minutes: Int? = null, kind: HabitKind = HabitKind.GENERIC) =
        Habit(title = title, emoji = "*", color = HabitColor.SAGE, treeType = TreeType.PINE, kind = kind,
            createdAt = today.minusDays(30).atStartOfDay(), scheduledTime = time, durationMinutes = minutes)

    /** Starts the app on the today tab, in the timeline view when [timeline], with the [stored] habits. */
    private fun launch(vararg stored: Habit, timeline: Boolean = false, settings: (AppSettings) -> AppSettings = { it }, intent: Intent? = null): MainActivity {
        // Settings and habits are stored before the activity starts, so the board's first load
        // already sees them.
        skipOnboarding()
        runBlocking {
            (graph.settingsRepository.get() as SettingsRepository).updatePreferences { settings(it.copy(todayTimeline = timeline)) }
            stored.forEach { habits.upsertSyncedHabit(it) }
        }
        return start(intent ?: launcherIntent())
    }

    private fun shows(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    private fun awaitText(text: String) = await({ shows(text) }) { it }
    /**
     * Uses an exact match and expects a single node; its top edge in root coordinates is used to
     * compare vertical order.
     */
    private fun top(text: String) = compose.onNode(hasText(text)).fetchSemanticsNode().boundsInRoot.top

    /** The node that [matcher] finds on the line of the text [text], right of it. */
    private fun besideText(text: String, matcher: SemanticsMatcher): SemanticsNodeInteraction {
        val line = compose.onNode(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNode().boundsInRoot
        // Takes the first node whose centre lies within the text's vertical span and whose left
        // edge is at or right of the text's right edge.
        val node = compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes()
            .first { it.boundsInRoot.center.y in line.top..line.bottom && it.boundsInRoot.left >= line.right }
        // The node is looked up again by its semantics id so that actions can be performed on it.
        return compose.onNode(SemanticsMatcher("node ${node.id}") { it.id == node.id }, useUnmergedTree = true)
    }

    /** The check box of the shared row titled [title]. */
    private fun sharedBox(title: String) = compose.onAllNodes(isToggleable(), useUnmergedTree = true).fetchSemanticsNodes().let { boxes ->
        val row = compose.onNode(hasText(title), useUnmergedTree = true).fetchSemanticsNode().boundsInRoot
        // A toggle counts as the row's box when its centre lies within 30 px above or below the
        // row title's bounds; the first match in semantics order is used.
        boxes.first { it.boundsInRoot.center.y in row.top - 30f..row.bottom + 30f }
    }

    /** Taps the free band of [hour]'s row of the timeline, a little below the hour's line. */
    private fun tapHour(hour: Int) {
        // On wide screens two lists can scroll to a key, and the last one is taken as the hour
        // list; for hour 9 the key is "hour-9" and the label is "09:00".
        compose.onAllNodes(hasScrollToKeyAction()).onLast().performScrollToKey("hour-$hour")
        idle()
        val label = compose.onNode(hasText("%02d:00".format(hour))).fetchSemanticsNode().boundsInRoot
        // The tap lands 80 dp right of the label and 2 dp below its top, inside that hour's band.
        compose.onRoot().performTouchInput { click(Offset(label.right + 80.dp.toPx(), label.top + 2.dp.toPx())) }
        idle()
    }

    /** An hour of the usual span that is not the current one (whose band starts at the current minute). */
    private val freeHour = if (LocalTime.now().hour == 10) 11 else 10

    @Test
    fun taskOnTheBoardIsOpenedAndSavedInItsSheet() {
        // A task due today, so it appears on today's board.
        runBlocking { tasks.insertTask(Task(title = "Buy milk", dueDate = today)) }
        launch()
        awaitText("Buy milk")
        compose.onNode(hasText("Buy milk") and hasClickAction()).performScrollTo().performClick()
        compose.onNode(hasSetTextAction() and hasText("Buy milk")).performTextReplacement("Buy oat milk")
        compose.onNode(hasText(app.getString(R.string.task_save))).performScrollTo().performClick()
        await({ runBlocking { tasks.loadTasks() }.map { it.title } }) { it == listOf("Buy oat milk") }
        // The sheet has closed once its edit title is gone.
        await({ shows(app.getString(R.string.task_edit)) }) { !it }
    }

    @Test
    fun timelineShowsTheDayByTheHourAndAddsATaskAtATappedSlot() {
        // Read is timed at 09:00 for 30 minutes; Water has no time, so it belongs in the
        // timeline's undated section.
        launch(habit("Read", LocalTime.of(9, 0), 30), habit("Water"))
        awaitText("Read")
        // The view chip of the head turns the timeline on.
        compose.onNode(hasText(app.getString(R.string.today_view_timeline))).performClick()
        // Passes as soon as any hour label shows, whichever part of the day is in view.
        await({ compose.onAllNodes(hasText("09:00")).fetchSemanticsNodes().size + compose.onAllNodes(hasText("21:00")).fetchSemanticsNodes().size }) { it > 0 }
        compose.onNode(hasScrollToKeyAction()).performScrollToKey("timeline-undated-header")
        awaitText(app.getString(R.string.today_timeline_no_time))
        assertTrue(shows("Water"))
        tapHour(9)
        assertTrue(shows("Read"))

        // A tap on a free slot opens a title field there, snapped to the hour.
        tapHour(freeHour)
        // The last text field is the one the tap just opened.
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("Call")
        compose.onAllNodes(hasSetTextAction()).onLast().performImeAction()
        // The predicate only accepts a non-null task, so `!!` cannot fail once `await` returns.
        val call = await({ runBlocking { tasks.loadTasks() }.firstOrNull { it.title == "Call" } }) { it != null }!!
        // The new task is due today at the tapped hour, on the hour.
        assertEquals(LocalTime.of(freeHour, 0), call.dueTime)
        assertEquals(today, call.dueDate)

        // A long press picks an entry to be placed, which the card over the list can call off.
        compose.onNode(hasScrollToKeyAction()).performScrollToKey("hour-9")
        compose.onNode(hasText("Read", substring = true) and hasClickAction()).performTouchInput { longClick() }
        // The placing card names the picked entry's time.
        awaitText(app.getString(R.string.today_timeline_placing, "09:00"))
        compose.onNode(hasText(app.getString(android.R.string.cancel))).performClick()
        await({ shows(app.getString(R.string.today_timeline_placing, "09:00")) }) { !it }
    }

    /**
     * A wide, short screen where the timeline uses two panes.
     */
    @Test
    @Config(qualifiers = "w840dp-h600dp")
    fun wideTimelineHasTwoPanesAndMovesAnEntryPickedByLongPress() {
        val water = habit("Water")
        launch(water, timeline = true)
        awaitText(app.getString(R.string.today_timeline_no_time_hint_side))
        // The entries without a time and the hours scroll apart.
        assertEquals(2, compose.onAllNodes(hasScrollToKeyAction()).fetchSemanticsNodes().size)
        compose.onNode(hasText("Water") and hasClickAction()).performTouchInput { longClick() }
        tapHour(freeHour)
        // The long-pressed Water is placed at the tapped hour, and this is waited for in storage.
        assertEquals(LocalTime.of(freeHour, 0), await({ runBlocking { habits.getAllHabits() }.single().scheduledTime }) { it != null })
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    fun filterRowSortsGroupsAndRatesTheHabits() {
        val yoga = habit("Yoga", kind = HabitKind.MEDITATION)
        val apple = habit("Apple").copy(order = 1)
        val gym = habit("Gym", kind = HabitKind.SPORT).copy(order = 2)
        launch(yoga, apple, gym)
        // The completion is stored after launch, so the board picks it up from storage.
        runBlocking { habits.updateCompletion(apple.id, today, 1) }
        awaitText("Apple")
        // Without a chosen sort, Yoga (default order) comes above Apple (order 1).
        assertTrue(top("Yoga") < top("Apple"))
        compose.onNode(hasText(app.getString(R.string.today_filters))).performClick()
        compose.onNode(hasText(app.getString(R.string.sort_alfabet))).performScrollTo().performClick()
        // Alphabetical sort puts Apple, Gym and Yoga in top-to-bottom order.
        await({ listOf(top("Apple"), top("Gym"), top("Yoga")) }) { it == it.sorted() }

        compose.onNode(hasText(app.getString(R.string.group_category))).performScrollTo().performClick()
        awaitText(app.getString(R.string.habit_kind_sport))
        // Grouping by category shows a heading for each kind in use.
        assertTrue(shows(app.getString(R.string.habit_kind_meditation)) && shows(app.getString(R.string.habit_kind_generic)))

        compose.onNode(hasText(app.getString(R.string.filter_perf))).performScrollTo().performClick()
        // Apple was done on one of its 30 days.
        awaitText("Apple · 3%")
        // Yoga was never done.
        assertTrue(shows("Yoga · 0%"))
    }

    @Test
    fun headerShowsTheChosenStyleAndLeadsToSettingsAndAccount() {
        launch(habit("Read"), settings = { it.copy(todayHeaderStyle = TodayHeaderStyle.PROGRESS) })
        // The head shows the chosen style once the board's first load has come in.
        await({ compose.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo(0f, 0f..1f))).fetchSemanticsNodes().size }) { it == 1 }
        compose.onNode(hasContentDescription(app.getString(R.string.settings_title))).performClick()
        awaitText(app.getString(R.string.settings_header_style))
        // Goes back from settings to the board before opening the account.
        scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.onNode(hasContentDescription(app.getString(R.string.today_account))).performClick()
        // Either label proves the account screen opened, whatever the login state.
        await({ shows(app.getString(R.string.account_login)) || shows(app.getString(R.string.account_logout)) }) { it }
    }

    /** A second user of the server, who shares a habit and a task with the app's user in a group. */
    private fun groupSharingWith(me: String): Pair<String, String> {
        // `nanoTime` keeps each registered email unique across runs against the same server; the
        // access token is returned.
        fun register(name: String) = server.call("POST", "auth/register", """{"email":"$name${System.nanoTime()}@example.org","password":"secret1","display_name":"$name"}""")!!
            .jsonObject["access_token"]!!.jsonPrimitive.content
        val other = register("Owl")
        val group = server.call("POST", "groups", """{"name":"Runners"}""", other)!!.jsonObject
        // The other user creates the group and the app's user joins it with its invite code.
        server.call("POST", "groups/join", """{"code":"${group["invite_code"]!!.jsonPrimitive.content}"}""", me)
        val groupId = group["id"]!!.jsonPrimitive.content
        val habit = server.call("POST", "groups/$groupId/shared-habits", """{"title":"Stretch"}""", other)!!.jsonObject["id"]!!.jsonPrimitive.content
        server.call("POST", "groups/$groupId/shared-tasks", """{"title":"Plan trip"}""", other)
        // Returns the other user's token and the shared habit's id.
        return other to habit
    }

    @Test
    fun sharedItemsFollowTheSessionAndATurnedDownToggleIsTakenBack() {
        val me = server.call("POST", "auth/register", """{"email":"me${System.nanoTime()}@example.org","password":"secret1","display_name":"Me"}""")!!
            .jsonObject["access_token"]!!.jsonPrimitive.content
        val (other, stretch) = groupSharingWith(me)
        launch()
        // Before login the board shows no group items.
        assertTrue(!shows("Plan trip"))
        val auth = graph.authStore.get() as AuthStore
        // Logging in reloads the board with the groups' items.
        runBlocking { auth.saveTokens(me, "unused") }
        awaitText("Plan trip")
        awaitText("Stretch")

        // A toggle the server takes is fetched back from it.
        compose.onNode(SemanticsMatcher("box") { it.id == sharedBox("Plan trip").id }, useUnmergedTree = true).performClick()
        // The server records the toggle of the shared task.
        await({ server.sharedTasks.values.single().done }) { it.isNotEmpty() }
        await({ sharedBox("Plan trip").config[SemanticsProperties.ToggleableState] }) { it == ToggleableState.On }

        // One it turns down (the habit is gone there) is taken back on the board.
        server.call("DELETE", "groups/shared-habits/$stretch", null, other)
        compose.onNode(SemanticsMatcher("box") { it.id == sharedBox("Stretch").id }, useUnmergedTree = true).performClick()
        idle()
        // The refused toggle reverts the box to unchecked.
        await({ sharedBox("Stretch").config[SemanticsProperties.ToggleableState] }) { it == ToggleableState.Off }

        // Logging out clears them.
        runBlocking { auth.clear() }
        // After logout neither shared item shows.
        await({ shows("Plan trip") || shows("Stretch") }) { !it }
    }

    @Test
    fun dayTaskIsTickedDoneForTheShownDay() {
        // Weekly(127) sets all seven weekday bits, so the task repeats every day from three days
        // ago, including today.
        val daily = Task(title = "Water plants", dueDate = today.minusDays(3), recurrence = Recurrence.Weekly(127))
        runBlocking { tasks.insertTask(daily) }
        launch()
        awaitText("Water plants")
        compose.onNode(hasText("Water plants") and hasClickAction()).performScrollTo()
        compose.onNode(SemanticsMatcher("box") { it.id == sharedBox("Water plants").id }, useUnmergedTree = true).performClick()
        // The toggle records a done day for today only, not for the task's first due day.
        await({ runBlocking { tasks.loadCompletionDays() }[daily.id] }) { it == listOf(today) }
    }

    @Test
    fun removedTaskComesBackWithItsDoneDays() {
        val daily = Task(title = "Water plants", dueDate = today.minusDays(3), recurrence = Recurrence.Weekly(127))
        runBlocking {
            tasks.insertTask(daily)
            // Yesterday is marked done before launch, so undoing the removal must bring that day
            // back.
            tasks.setCompletionForDate(daily.id, today.minusDays(1), true)
        }
        launch()
        awaitText("Water plants")
        compose.onNode(hasText("Water plants") and hasClickAction()).performScrollTo().performClick()
        // The sheet's menu sits on its title's line.
        besideText(app.getString(R.string.task_edit), hasClickAction()).performClick()
        compose.onNode(hasText(app.getString(R.string.task_delete))).performClick()
        await({ runBlocking { tasks.loadTasks() } }) { it.isEmpty() }
        awaitText(app.getString(R.string.today_task_removed))
        compose.onNode(hasText(app.getString(R.string.common_undo))).performClick()
        await({ runBlocking { tasks.loadTasks() }.map { it.id } }) { it == listOf(daily.id) }
        // The restored task keeps its done day from yesterday.
        assertEquals(listOf(today.minusDays(1)), runBlocking { tasks.loadCompletionDays() }[daily.id])
    }

    @Test
    fun importedHabitsCanBeTakenBack() {
        val link = encodeHabits(listOf(habit("Meditate")))
        // The encoded link opens MainActivity as a VIEW intent, which shows the import prompt.
        launch(intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, MainActivity::class.java))
        awaitText("Add 1")
        compose.onNode(hasText("Add 1")).performClick()
        // Waits for the one imported habit; its id is checked among the deletions below.
        val added = await({ runBlocking { habits.getAllHabits() } }) { it.isNotEmpty() }.single()
        awaitText(app.getString(R.string.today_habits_added, 1))
        compose.onNode(hasText(app.getString(R.string.common_undo))).performClick()
        await({ runBlocking { habits.getAllHabits() } }) { it.isEmpty() }
        // The removal is kept for sync as the deletion of that habit.
        assertTrue(runBlocking { habits.getHabitDeletions() }.any { it.first == added.id })
    }

    @Test
    fun pomodoroHabitsDurationFollowsItsMinutesWhileAuto() {
        launch()
        await({ compose.onAllNodes(hasContentDescription("New habit")).fetchSemanticsNodes().isNotEmpty() }) { it }
        compose.onNode(hasContentDescription("New habit")).performClick()
        // Matches the name field by its shown text "Name".
        compose.onNode(hasSetTextAction() and hasText("Name")).performTextInput("Focus")
        compose.onNode(hasText(app.getString(R.string.habit_type_minutes))).performScrollTo().performClick()
        // The auto-duration choice first shows 25 minutes; tapping it opens the minute choices.
        compose.onNode(hasText(app.getString(R.string.habit_duration_auto, "25"))).performScrollTo().performClick()
        compose.onNode(hasText(app.getString(R.string.habit_duration_min, "50"))).performScrollTo().performClick()
        // 50 minutes take two pomodoros with a 5 minute break between them.
        compose.onNode(hasText(app.getString(R.string.habit_duration_auto, "55"))).performScrollTo()
        compose.onNodeWithText("Create habit").performScrollTo().performClick()
        // The saved habit's duration is the automatic 55 minutes.
        assertEquals(55, await({ runBlocking { habits.getAllHabits() }.singleOrNull() }) { it != null }!!.durationMinutes)
    }
}
