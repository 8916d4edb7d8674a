/*
 * Launches MainActivity under Robolectric on a fixed small screen, with onboarding and the current
 * feature version marked as seen before each test. launch idles the main looper and Compose before
 * returning. await repeats that idling while polling a condition, and assertSelected builds on
 * await. The tests cover tab switching, the widget's tab extra, shared text, join links across
 * recreation, navigation from the stats tab, importing a task link, and rescheduling reminders
 * after a boot broadcast.
 */
package com.calrotix.app

import android.app.AlarmManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.settings.ui.updatePreferences
import com.calrotix.app.domain.model.AppSettingsKt
import app.transfer.TransferLinks
import app.widget.WidgetEntryPoint
import com.calrotix.app.domain.model.Task
import com.calrotix.app.domain.transfer.encodeTasks
import dagger.hilt.android.EntryPointAccessors
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The start and the intents MainActivity handles, once onboarding is done. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MainActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<GroveApplication>()

    @Before
    fun finishOnboarding() = runBlocking {
        // Runs before each launch, so the activity starts past onboarding with this feature
        // version already counted as seen.
        app.settingsRepository.updatePreferences {
            it.copy(onboardingSeen = true, lastSeenFeatureVersion = AppSettingsKt.FEATURE_VERSION)
        }
    }

    private fun launch(intent: Intent): ActivityScenario<MainActivity> {
        val scenario = ActivityScenario.launch<MainActivity>(intent)
        // Runs the main looper first, so posted work lands before Compose settles.
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitForIdle()
        return scenario
    }

    /**
     * The package's own launcher intent, with FLAG_ACTIVITY_NEW_TASK added.
     */
    private fun launcherIntent() =
        app.packageManager.getLaunchIntentForPackage(app.packageName)!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    /**
     * Substring match over every node with that text; true when at least one exists.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun startsOnTodayAndSwitchesTabs() {
        launch(launcherIntent()).use { scenario ->
            assertSelected(R.string.tab_today)
            compose.onNodeWithText(app.getString(R.string.tab_tasks)).performClick()
            compose.waitForIdle()
            assertSelected(R.string.tab_tasks)
        }
    }

    @Test
    fun widgetTabExtraOpensThatTab() {
        // The widget's tab extra, naming the notes tab.
        launch(launcherIntent().putExtra("grove.widget.tab", "notes")).use { scenario ->
            assertSelected(R.string.tab_notes)
        }
    }

    @Test
    fun sharedTextReachesTheImportScreen() {
        // An explicit ACTION_SEND of plain text, aimed at MainActivity by class.
        val share = Intent(Intent.ACTION_SEND).setClass(app, MainActivity::class.java)
            .setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Read 19:00-20:00")
        launch(share).use {
            assert(shows("Read 19:00-20:00")) { "the shared text is not shown" }
        }
    }

    @Test
    fun joinLinksAreParsedAndOtherLinksAreNot() {
        val join = Intent(Intent.ACTION_VIEW, Uri.parse("grove://join/ABCD1234")).setClass(app, MainActivity::class.java)
        launch(join).use { scenario ->
            scenario.onActivity { assertEquals("ABCD1234", it.pendingShareText.value) }
            // A rotation keeps the code until it is handled.
            scenario.recreate()
            scenario.onActivity { assertEquals("ABCD1234", it.pendingShareText.value) }
        }
        // A web link is not a join link, so pendingShareText stays null.
        val other = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/page")).setClass(app, MainActivity::class.java)
        launch(other).use { scenario ->
            scenario.onActivity { assertNull(it.pendingShareText.value) }
        }
    }

    @Test
    fun statsFeedOpensChallengesGroupsAchievementsAndWeeklyByTaps() {
        launch(launcherIntent()).use { scenario ->
            val back = { scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }; compose.waitForIdle() }
            fun tap(text: String, index: Int = 0) {
                // index picks among nodes that share the same text; each is scrolled into view
                // before the click.
                compose.onAllNodesWithText(text)[index].performScrollTo().performClick()
                compose.waitForIdle()
            }
            compose.onNodeWithText(app.getString(R.string.tab_stats)).performClick()
            // Two "See all" links are on the stats tab: the first opens challenges, the second
            // opens groups.
            tap(app.getString(R.string.common_see_all), 0)
            // takeIf turns false into null, so await keeps polling until the text shows.
            await("challenges") { shows("←").takeIf { it } }
            back()
            tap(app.getString(R.string.common_see_all), 1)
            await("groups") { shows(app.getString(R.string.grp_join)).takeIf { it } }
            back()
            tap(app.getString(R.string.home_daily_message_action))
            await("achievements") { shows(app.getString(R.string.ach_first_tree)).takeIf { it } }
            back()
            // Requiring a click action skips non-clickable text with the same title.
            val weeklyCard = hasText(app.getString(R.string.weekly_title)) and hasClickAction()
            // The card may be below the fold, so the scrollable container is scrolled to it first.
            compose.onNode(hasScrollAction()).performScrollToNode(weeklyCard)
            compose.onNode(weeklyCard).performClick()
            // On the weekly screen, "See all" is gone but the weekly title is still shown.
            await("weekly") { (!shows(app.getString(R.string.common_see_all)) && shows(app.getString(R.string.weekly_title))).takeIf { it } }
        }
    }

    @Test
    fun taskLinkOpensTheTasksTabWithItsImport() {
        val shared = listOf(Task(id = "x", title = "Exam", dueDate = LocalDate.of(2030, 1, 20)))
        // The link carries the encoded task, passed through TransferLinks.codec.
        val link = TransferLinks.codec.toLink(encodeTasks(shared))
        launch(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, MainActivity::class.java)).use { scenario ->
            assertSelected(R.string.tab_tasks)
            compose.onNodeWithText(app.getString(R.string.import_confirm)).performClick()
            val tasks = EntryPointAccessors.fromApplication(app, WidgetEntryPoint::class.java).taskRepository()
            // Reloads the tasks on each poll; singleOrNull gives null until exactly one task is
            // titled "Exam".
            val imported = await("imported") { runBlocking { tasks.loadTasks() }.singleOrNull { it.title == "Exam" } }
            assertEquals(LocalDate.of(2030, 1, 20), imported.dueDate)
            // After the import, no task transfer is left pending.
            scenario.onActivity { assertNull(it.pendingTaskTransfer.value) }
        }
    }

    @Test
    fun bootBroadcastSchedulesTheRemindersAgain() {
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // Due tomorrow at 09:00 with a zero offset, so the alarm is expected at exactly that time
        // in the default zone.
        val day = LocalDate.now().plusDays(1)
        val tasks = EntryPointAccessors.fromApplication(app, WidgetEntryPoint::class.java).taskRepository()
        runBlocking { tasks.upsertTask(Task(id = "r", title = "Call mom", dueDate = day, dueTime = LocalTime.of(9, 0), reminderOffsets = listOf(0))) }
        // A restart drops every alarm.
        val before = await("alarm") { alarms.scheduledAlarms.firstOrNull() }
        // Cancelling through the alarm's PendingIntent empties the shadow's alarm list, as the
        // next assert checks.
        app.getSystemService(AlarmManager::class.java)!!.cancel(before.operation!!)
        assertNull(alarms.scheduledAlarms.firstOrNull())
        // The boot broadcast must schedule the alarm again on its own.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        val after = await("alarm after boot") { alarms.scheduledAlarms.firstOrNull() }
        // Tomorrow at 09:00 in the system zone, as epoch milliseconds.
        assertEquals(day.atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), after.triggerAtTime)
    }

    /** Runs the looper until [get] gives a value (Room and the receivers answer on their own threads). */
    private fun <T : Any> await(what: String, get: () -> T?): T {
        // Up to 500 rounds with at least a 20 ms sleep each, so at least 10 seconds pass before it
        // gives up.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            get()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Waits for the tab to show as selected (settings load off the main thread first). */
    private fun assertSelected(label: Int) = await(app.getString(label) + " selected") {
        // Null until a node with the label is also selected, so await keeps waiting.
        compose.onAllNodes(hasText(app.getString(label)) and isSelected()).fetchSemanticsNodes().firstOrNull()
    }
}
