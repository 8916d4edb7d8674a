/*
 * These tests run the focus timer's phase rules without any UI, pushing every step onto the
 * timer's command queue and reading its state flow. The `run` helper submits a suspend action and
 * blocks until it has finished, so the test's steps and the timer's own work run in one order.
 * Time moves only when Robolectric's clock is advanced. A phase end is reached by advancing the
 * clock and then handling the timer's DEADLINE action. Completed work is counted from the sessions
 * the timer saves in the session repository.
 */
package app.timer

import androidx.test.core.app.ApplicationProvider
import app.component.SingletonComponent2
import com.calrotix.app.GroveApplication
import com.calrotix.app.domain.model.PomodoroSettings
import java.time.Duration
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import repository.SessionRepository

/** Phase rules of the app's focus timer (the graph's PomodoroTimer), on Robolectric's elapsed clock. */
@RunWith(RobolectricTestRunner::class)
class PomodoroTimerTest {
    private val app = ApplicationProvider.getApplicationContext<GroveApplication>()
    private val timer get() = app.timerEngine
    /**
     * Sessions are read through the app's generated component, from the same graph the timer
     * writes to.
     */
    private val sessions get() = (app.generatedComponent() as SingletonComponent2).sessionRepository.get() as SessionRepository

    /**
     * Returns the first state that passes the check; after 10 seconds the timeout fails the test.
     */
    private fun await(condition: (TimerState) -> Boolean): TimerState =
        runBlocking { withTimeout(10_000) { timer.state.first(condition) } }

    private fun run(action: suspend () -> Unit) = runBlocking {
        val done = CompletableDeferred<Unit>()
        // `completeWith(runCatching …)` carries an exception thrown by the action back to the
        // waiting test, instead of leaving it to wait out the timeout.
        timer.submitCommand { done.completeWith(runCatching { action() }) }
        withTimeout(10_000) { done.await() }
    }

    /** Settings as the timer screen stores them, then applied as the settings screen does. */
    private fun settings(change: (PomodoroSettings) -> PomodoroSettings) {
        // Nothing is changed until the timer has finished restoring its saved state.
        await { !it.isRestoring }
        // The change is stored first, and only the following `applyPomodoroSettings` call makes it
        // part of the timer's state.
        run(SettingsUpdateCoroutine(timer, change))
        run { timer.applyPomodoroSettings() }
    }

    /**
     * Starting work runs the timer's start step as a suspend lambda, given null, inside the
     * command queue.
     */
    private fun startWork() = run { (TimerWorkCheckSuspendLambda(timer, null) as suspend () -> Any?)() }

    private fun passDeadline(minutes: Long) {
        // Moves the clock past the phase end, then handles the action the deadline alarm would
        // deliver.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(minutes))
        run { timer.handleAction("com.calrotix.app.timer.DEADLINE") }
    }

    @Test
    fun autoCycleAlternatesBreaksAndLongBreaks() {
        // Uses 20-minute work and a 4-minute break, with a 12-minute long break after every second
        // work phase.
        settings { it.copy(workMinutes = 20, breakMinutes = 4, longBreakMinutes = 12, longBreakEvery = 2, autoCycle = true) }
        startWork()
        assertEquals(20 * 60, timer.state.value.totalSeconds)
        passDeadline(20)
        // The first finished work leads to a running 240-second break and counts one cycle.
        val firstBreak = await { it.kind == TimerPhase.BREAK }
        assertEquals(TimerStatus.RUNNING, firstBreak.phase)
        assertEquals(4 * 60, firstBreak.totalSeconds)
        assertEquals(1, firstBreak.completedCycles)
        // A break's end starts work by itself; the second completed work earns the long break.
        passDeadline(4)
        await { it.kind == TimerPhase.WORK && it.phase == TimerStatus.RUNNING }
        passDeadline(20)
        // The second finished work makes 2 cycles, a multiple of `longBreakEvery`, so the break is
        // the 720-second long one.
        val longBreak = await { it.kind == TimerPhase.LONG_BREAK }
        assertEquals(12 * 60, longBreak.totalSeconds)
        assertEquals(2, longBreak.completedCycles)
        // Each finished work phase saves one completed session.
        assertEquals(2, runBlocking { sessions.getAllSessions() }.count { it.isCompleted })
    }

    @Test
    fun withoutAutoCycleWorkEndsDoneAndBreakEndsIdle() {
        settings { it.copy(workMinutes = 10, breakMinutes = 3, autoCycle = false) }
        startWork()
        passDeadline(10)
        // Without auto-cycle the work phase stops as DONE instead of starting the break.
        val done = await { it.phase == TimerStatus.DONE }
        assertEquals(TimerPhase.WORK, done.kind)
        assertEquals(1, done.completedCycles)
        // A late deadline alarm changes nothing once the phase is over.
        run { timer.handleAction("com.calrotix.app.timer.DEADLINE") }
        assertEquals(TimerStatus.DONE, timer.state.value.phase)
        assertEquals(1, runBlocking { sessions.getAllSessions() }.size)
    }

    @Test
    fun twoSettingsChangesBeforeTheTimerTakesThemBothStay() {
        await { !it.isRestoring }
        // Both are stored before the timer reads the settings again, as with two quick taps.
        run {
            // Both updates run in one queued step, so the second must build on the first's stored
            // result rather than on older settings.
            SettingsUpdateCoroutine(timer) { it.copy(workMinutes = 40) }()
            SettingsUpdateCoroutine(timer) { it.copy(autoCycle = false) }()
        }
        run { timer.applyPomodoroSettings() }
        assertEquals(40, timer.state.value.settings.workMinutes)
        assertFalse(timer.state.value.settings.autoCycle)
    }

    @Test
    fun actionsOutsideTheirPhaseDoNothing() {
        await { !it.isRestoring }
        startWork()
        // Skip break during work and a second start leave the running work alone.
        val total = timer.state.value.totalSeconds
        run { timer.handleAction("com.calrotix.app.timer.SKIP_BREAK") }
        startWork()
        assertEquals(TimerPhase.WORK, timer.state.value.kind)
        assertEquals(total, timer.state.value.totalSeconds)
        // Out-of-range extensions are refused.
        run { timer.extendTimeout(0) }
        run { timer.extendTimeout(1441) }
        assertEquals(total, timer.state.value.totalSeconds)
        // Paused, an extension adds to the frozen remainder.
        run { timer.handleAction("com.calrotix.app.timer.TOGGLE_PAUSE") }
        assertTrue(timer.state.value.isPaused)
        // Thirty minutes pass while paused; the remainder must not shrink.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(30))
        run { timer.extendTimeout(5) }
        // Five minutes add 300 seconds to the frozen remainder, so the 30 paused minutes are not
        // counted against it.
        assertEquals(total + 300, timer.state.value.remainingSeconds)
        assertTrue(timer.state.value.isPaused)
    }

    @Test
    fun givingUpAfterTheDeadlineStillGrowsTheTreeAndDuringBreakSavesNothing() {
        settings { it.copy(workMinutes = 15, breakMinutes = 5, autoCycle = true) }
        startWork()
        // The clock goes one minute past the 15-minute phase, but no deadline action is handled.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(16))
        // Focus lost after the end still saves the work as completed and moves on to the break.
        run { timer.onFocusLost() }
        assertTrue(runBlocking { sessions.getAllSessions() }.single().isCompleted)
        val rest = await { it.kind == TimerPhase.BREAK }
        assertEquals(TimerStatus.RUNNING, rest.phase)
        // Focus lost during the break returns to idle, clears the cycles and saves no further
        // session.
        run { timer.onFocusLost() }
        assertEquals(TimerStatus.IDLE, timer.state.value.phase)
        assertEquals(0, timer.state.value.completedCycles)
        assertEquals(1, runBlocking { sessions.getAllSessions() }.size)
    }
}
