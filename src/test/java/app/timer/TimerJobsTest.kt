/*
 * These tests drive the focus timer through MainActivity under Robolectric. They launch it with an
 * extra that opens the timer screen, tap its controls, and fire the timer's notification actions
 * and alarm PendingIntents by hand. They then read sessions and habit completions from the app
 * graph. Robolectric's shadows supply the elapsed clock, the scheduled alarms, the posted
 * notifications and the audio mode. `waitFor` idles the main looper on every poll, because
 * broadcasts and main-dispatcher coroutines only run there. After each test every timer that was
 * used is reset to idle through its own queue, so its coroutines cannot carry state into the next
 * test.
 */
package app.timer

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import app.JobTest
import app.component.SingletonProvider
import app.data.mapper.toHabitEntity
import com.calrotix.app.MainActivity
import com.calrotix.app.domain.model.FocusSession
import com.calrotix.app.domain.model.Habit
import com.calrotix.app.domain.model.HabitColor
import com.calrotix.app.domain.model.ProgressType
import com.calrotix.app.domain.model.TreeType
import com.calrotix.app.domain.repository.HabitRepository
import java.time.Duration
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import repository.SessionRepository

/**
 * Focus timer and forest jobs through the running app: MainActivity opened on the timer by
 * the notification's `open_timer` extra, the timer's own notification actions and deadline alarm,
 * and the app graph's repositories for what was stored. Pomodoro settings are the defaults (25 min
 * work, 5 min break, auto-cycle and pause-on-call on).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class TimerJobsTest : JobTest() {
    /**
     * These are getters, so each use reads the application's current engine and the graph's
     * repositories.
     */
    private val engine get() = app.timerEngine
    private val sessions get() = graph.sessionRepository.get() as SessionRepository
    private val habits get() = graph.habitRepository.get() as HabitRepository

    @Before
    fun pastOnboarding() {
        // Runs before each test, so every launch lands past the onboarding flow.
        skipOnboarding()
    }

    /**
     * The timer's coroutines outlive a test in the shared JVM (its scope is never cancelled, as in a
     * process that lives on), so each test ends its timers through the app's own reset: ticking,
     * deadline alarm and notification stop.
     */
    private val timers = mutableListOf<PomodoroTimer>()

    @After
    fun stopTimers() {
        // Includes any timer a test built itself. The reset is queued like any other command, and
        // then the test waits until the state shows IDLE.
        for (timer in timers + engine) {
            timer.submitCommand { timer.resetToIdle(keepCycles = false, clearHabit = true) }
            waitFor { timer.state.value.phase == TimerStatus.IDLE }
        }
    }

    /**
     * By default the launch opens the timer screen; passing an empty lambda launches without that
     * extra.
     */
    private fun launch(extras: Intent.() -> Unit = { putExtra("open_timer", true) }): ActivityScenario<MainActivity> {
        val intent = launcherIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).apply(extras)
        // Waits for the first composition before returning the scenario.
        return ActivityScenario.launch<MainActivity>(intent).also { compose.waitForIdle() }
    }

    /** Also runs the main looper, where broadcasts and main-dispatcher coroutines are delivered. */
    private fun waitFor(condition: () -> Boolean) =
        compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    /** The launch's route is opened once the settings have loaded, off the main thread. */
    private fun awaitShown(matcher: SemanticsMatcher) = waitFor { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    private fun plantFromScreen() {
        awaitShown(hasContentDescription("Plant a tree"))
        compose.onNodeWithContentDescription("Plant a tree").performClick()
        // Tapping plant is not enough on its own; the test waits until the engine has published a
        // running phase.
        waitFor { engine.state.value.phase == TimerStatus.RUNNING }
    }

    /** Lets the elapsed clock pass the phase's end and delivers the deadline alarm the timer armed. */
    private fun passDeadline() {
        // The alarm is armed just after the phase is published.
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        waitFor { alarms.peekNextScheduledAlarm() != null }
        // Advances one second past the remainder so the elapsed clock is strictly beyond the end.
        // At 25:00 that is 1501 seconds.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(engine.state.value.remainingSeconds + 1L))
        // The scheduled alarm's PendingIntent is sent by hand to deliver the deadline.
        alarms.peekNextScheduledAlarm()!!.operation!!.send()
    }

    private fun timerNotification(): Notification? =
        shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(42)

    @Test
    fun workPhaseFromTimerScreenEndsInCompletedSessionAndTreeInForest() {
        launch().use {
            plantFromScreen()
            // The default 25-minute work phase shows its full length, because the clock has not
            // moved.
            compose.onNodeWithText("25:00").assertExists()
            passDeadline()
            waitFor { runBlocking { sessions.getAllSessions() }.any { it.isCompleted } }
            val session = runBlocking { sessions.getAllSessions() }.single()
            // The saved session keeps the planned 25 minutes.
            assertEquals(25, session.plannedMinutes)
            // Auto-cycle goes on into the break.
            waitFor { engine.state.value.kind == TimerPhase.BREAK }
            compose.onNodeWithContentDescription("Back").performClick()
            compose.onNodeWithText("Forest").performClick()
            compose.waitForIdle()
            // The forest's count line for one tree is expected once the session has grown.
            compose.onNodeWithText("\ud83c\udf33 1").assertExists()
        }
    }

    @Test
    fun notificationActionPausesAndResumes() {
        launch().use {
            plantFromScreen()
            // The notification is posted just after the phase is published.
            waitFor { timerNotification()?.extras?.getString(Notification.EXTRA_TITLE)?.startsWith("Focus") == true }
            // The first action toggles pause, and the same action is then used again below to
            // resume.
            timerNotification()!!.actions[0].actionIntent.send()
            waitFor { engine.state.value.isPaused }
            // While paused, the notification's title changes and the screen offers Resume.
            waitFor { timerNotification()?.extras?.getString(Notification.EXTRA_TITLE)?.startsWith("Paused") == true }
            compose.onNodeWithText("Resume").assertExists()
            timerNotification()!!.actions[0].actionIntent.send()
            waitFor { !engine.state.value.isPaused }
            assertEquals(TimerStatus.RUNNING, engine.state.value.phase)
        }
    }

    /** Whether a view of the activity keeps the screen on. */
    private fun keepsScreenOn(scenario: ActivityScenario<MainActivity>): Boolean {
        var on = false
        scenario.onActivity { activity ->
            on = generateSequence(listOf(activity.window.decorView)) { level ->
                level.filterIsInstance<ViewGroup>().flatMap { group -> (0 until group.childCount).map(group::getChildAt) }.ifEmpty { null }
            }.flatten().any { it.keepScreenOn }
        }
        // `onActivity` runs its block before returning, so `on` is already set here.
        return on
    }

    /**
     * Only nodes inside a dialog match, so a dialog button is not confused with screen text that
     * reads the same.
     */
    private fun inDialog(text: String) = compose.onNode(hasText(text) and hasAnyAncestor(isDialog()))

    @Test
    fun givingUpAsksFirstThenKillsTheTree() {
        launch().use { scenario ->
            plantFromScreen()
            // The running session keeps the screen on.
            waitFor { keepsScreenOn(scenario) }
            ShadowSystemClock.advanceBy(Duration.ofMinutes(10))
            compose.onNodeWithText("Give up").performClick()
            compose.onNodeWithText("Stop the session?").assertExists()
            inDialog("Stop").performClick()
            waitFor { engine.state.value.phase == TimerStatus.DEAD }
            val session = runBlocking { sessions.getAllSessions() }.single()
            assertFalse(session.isCompleted)
            // The ten minutes that passed are stored as the time spent.
            assertEquals(10, session.actualMinutes)
            compose.onNodeWithText("One more").assertExists()
            // Once the session is dead, the screen is no longer kept on.
            waitFor { !keepsScreenOn(scenario) }
            compose.onNodeWithText("Done").performClick()
            waitFor { engine.state.value.phase == TimerStatus.IDLE }
        }
    }

    @Test
    fun timerBarAboveTheTabsReopensTheTimerAndStopsTheSession() {
        launch().use {
            plantFromScreen()
            compose.onNodeWithContentDescription("Back").performClick()
            compose.waitForIdle()
            // The bar above the tabs shows the phase and its remaining time.
            compose.onNodeWithText("Focus · 25:00").assertExists()
            // "Focus cycle" is matched in the unmerged tree, where it is a separate node.
            compose.onNodeWithText("Focus cycle", useUnmergedTree = true).performClick()
            compose.waitForIdle()
            compose.onNodeWithText("Give up").assertExists()
            compose.onNodeWithContentDescription("Back").performClick()
            compose.waitForIdle()
            compose.onNodeWithText("\u25a0").performClick()
            inDialog("Stop").performClick()
            // The tree withers and the timer returns to idle, its bar gone.
            waitFor { runBlocking { sessions.getAllSessions() }.any { !it.isCompleted } && engine.state.value.phase == TimerStatus.IDLE }
            compose.waitForIdle()
            compose.onNodeWithText("Focus cycle").assertDoesNotExist()
        }
    }

    // A text field in a dialog never lets Compose idle under Robolectric on screens wider than
    // 320dp (robolectric/robolectric#8460), so this one runs at that width.
    @Test
    @Config(qualifiers = "w320dp-h640dp-xhdpi")
    fun customMinutesExtendTheSession() {
        launch().use {
            plantFromScreen()
            compose.onNodeWithText("Custom").performClick()
            compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput("7")
            inDialog("Add").performClick()
            // Seven custom minutes added to 25 give a total of 32 minutes.
            waitFor { engine.state.value.totalSeconds == 32 * 60 }
        }
    }

    @Test
    fun breakExercisesOpenMeditationWhoseBarShowsAboveTheTabs() {
        launch().use {
            plantFromScreen()
            passDeadline()
            waitFor { engine.state.value.kind == TimerPhase.BREAK }
            compose.waitForIdle()
            // The break dialog offers exercises; "Clouds" leads to the meditation screen.
            inDialog("Clouds").performClick()
            compose.waitForIdle()
            compose.onNodeWithText("Start meditation").performClick()
            // Starting meditation does not change the timer's break.
            assertEquals(TimerPhase.BREAK, engine.state.value.kind)
            // Back to the timer, then to the tabs.
            repeat(2) {
                compose.onNodeWithContentDescription("Back").performClick()
                compose.waitForIdle()
            }
            // The meditation bar is matched by its prefix, because the rest of its text changes.
            compose.onNodeWithText("Meditation \u00b7 ", substring = true).performClick()
            compose.waitForIdle()
            compose.onNodeWithText("Stop").performClick()
            compose.waitForIdle()
            // Stopping returns to the meditation start screen.
            compose.onNodeWithText("Start meditation").assertExists()
        }
    }

    @Test
    fun skippingTheBreakStartsWork() {
        launch().use {
            plantFromScreen()
            passDeadline()
            waitFor { engine.state.value.kind == TimerPhase.BREAK }
            inDialog("Skip break").performClick()
            waitFor { engine.state.value.kind == TimerPhase.WORK }
            assertEquals(TimerStatus.RUNNING, engine.state.value.phase)
            // Skipping the break starts a work phase at its full 25 minutes.
            assertEquals(25 * 60, engine.state.value.totalSeconds)
        }
    }

    @Test
    fun extendingAddsFiveMinutes() {
        launch().use {
            plantFromScreen()
            compose.onNodeWithText("+5 min").performClick()
            // One "+5 min" tap raises 25 minutes to 30.
            waitFor { engine.state.value.totalSeconds == 30 * 60 }
            compose.onNodeWithText("30:00").assertExists()
        }
    }

    @Test
    fun restartDuringPhaseRestoresIt() {
        launch().use {
            plantFromScreen()
            // The scenario closes after five minutes of a running phase.
            ShadowSystemClock.advanceBy(Duration.ofMinutes(5))
        }
        // A new process builds its timer from the same graph and files.
        val restarted = (SingletonProvider(graph, 0).get() as PomodoroTimer).also { timers += it }
        waitFor { !restarted.state.value.isRestoring }
        val state = restarted.state.value
        assertEquals(TimerStatus.RUNNING, state.phase)
        assertEquals(TimerPhase.WORK, state.kind)
        assertFalse(state.isPaused)
        // The restored timer counts from the saved start: 25 minutes minus the 5 that passed gives
        // 20 minutes left.
        assertEquals(20 * 60, state.remainingSeconds)
        assertEquals(engine.state.value.sessionTreeType, state.sessionTreeType)
    }

    @Test
    fun callPausesTimerAndItResumesAfter() {
        val audio = app.getSystemService(AudioManager::class.java)!!
        launch().use {
            plantFromScreen()
            // Pause-on-call is on by default, so the call mode pauses the timer and normal mode
            // resumes it.
            audio.mode = AudioManager.MODE_IN_CALL
            waitFor { engine.state.value.isPaused }
            audio.mode = AudioManager.MODE_NORMAL
            waitFor { !engine.state.value.isPaused }
            assertEquals(TimerStatus.RUNNING, engine.state.value.phase)
        }
    }

    @Test
    fun sessionForHabitCreditsIt() {
        val habit = Habit(id = "read", title = "Read", emoji = "*", color = HabitColor.SAGE, treeType = TreeType.PINE,
            progressType = ProgressType.Pomodoro(50))
        runBlocking { habits.insertHabits(arrayListOf(habit.toHabitEntity())) }
        // The route extra opens the timer with the habit picked; the wait confirms that the engine
        // took the habit.
        launch { putExtra("grove.notification.route", "timer?habitId=read") }.use {
            waitFor { engine.state.value.habit?.id == "read" }
            plantFromScreen()
            passDeadline()
            waitFor { runBlocking { habits.getAllCompletions() }.isNotEmpty() }
            val completion = runBlocking { habits.getAllCompletions() }.single()
            assertEquals("read", completion.habitId)
            // The habit is credited with the 25 minutes of the finished work.
            assertEquals(25, completion.count)
            // The saved session also carries the habit's id.
            assertEquals("read", runBlocking { sessions.getAllSessions() }.single().habitId)
        }
    }

    @Test
    fun witheredSessionsPastTheRetentionAreSweptWhenTheForestOpens() {
        // Ten days old is past the retention that the forest's sweep uses, and the sweep removes
        // only the withered session.
        val old = LocalDateTime.now().minusDays(10)
        runBlocking {
            sessions.saveSession(FocusSession(id = "dead", habitId = null, treeType = TreeType.OAK, plannedMinutes = 25,
                actualMinutes = 3, isCompleted = false, startedAt = old))
            sessions.saveSession(FocusSession(id = "grown", habitId = null, treeType = TreeType.OAK, plannedMinutes = 25,
                actualMinutes = 25, isCompleted = true, startedAt = old))
        }
        launch { }.use {
            awaitShown(hasText("Forest"))
            compose.onNodeWithText("Forest").performClick()
            waitFor { runBlocking { sessions.getAllSessions() }.map { it.id } == listOf("grown") }
            // The sweep records the removed session's id in the deletions list.
            assertEquals(listOf("dead"), runBlocking { sessions.getDeletions() }.map { it.first })
        }
    }

    @Test
    fun removingSessionInForestCanBeUndoneWithoutCreditingItsHabitAgain() {
        val habit = Habit(id = "read", title = "Read", emoji = "*", color = HabitColor.SAGE, treeType = TreeType.PINE,
            progressType = ProgressType.Pomodoro(50))
        runBlocking {
            habits.insertHabits(arrayListOf(habit.toHabitEntity()))
            sessions.saveSession(FocusSession(id = "s1", habitId = "read", treeType = TreeType.OAK, plannedMinutes = 25,
                actualMinutes = 25, isCompleted = true, startedAt = LocalDateTime.now().minusHours(1)))
        }
        launch { }.use {
            awaitShown(hasText("Forest"))
            compose.onNodeWithText("Forest").performClick()
            compose.waitForIdle()
            // Tapping the tree opens the session's sheet. The first Delete is in the sheet and the
            // second confirms it.
            compose.onNodeWithText("\ud83c\udf33").performClick()
            compose.onNodeWithText("Delete").performClick()
            compose.waitForIdle()
            compose.onNodeWithText("Delete").performClick()
            waitFor { runBlocking { sessions.getAllSessions() }.isEmpty() }
            waitFor { runCatching { compose.onNodeWithText("Undo").assertExists() }.isSuccess }
            compose.onNodeWithText("Undo").performClick()
            waitFor { runBlocking { sessions.getAllSessions() }.map { it.id } == listOf("s1") }
            assertTrue(runBlocking { sessions.getAllSessions() }.single().isCompleted)
            // After undo there is still exactly one completion of 25 for the habit, with no second
            // credit.
            assertEquals(25, runBlocking { habits.getAllCompletions() }.single().count)
        }
    }
}
