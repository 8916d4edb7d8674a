package app.timer

import android.app.Application
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import app.engine.SessionHolder
import app.settings3.SettingsRepositoryImpl
import app.sound.SoundEngine
import com.calrotix.app.domain.model.AppSettings
import com.calrotix.app.domain.model.FocusSession
import com.calrotix.app.domain.model.PomodoroSettings
import com.calrotix.app.domain.repository.HabitRepository
import java.lang.reflect.Proxy
import java.time.Clock
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import repository.SessionRepository
import repository.SettingsRepository

/** Phase rules of the focus timer, driven through PomodoroTimer on Robolectric's elapsed clock. */
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class PomodoroTimerTest {
    private val saved = mutableListOf<FocusSession>()

    // Interfaces of other areas: only the members the timer calls answer.
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args -> answer(m.name, args ?: emptyArray()) } as T

    private fun timer(
        settings: PomodoroSettings,
        settingsRepository: SettingsRepository = fake { name, _ -> if (name == "getSettingsStore") flowOf(AppSettings(pomodoro = settings)) else null },
    ): PomodoroTimer {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val sessions = fake<SessionRepository> { name, args -> if (name == "saveSession") (args[0] as FocusSession).also { saved += it } else null }
        val habits = fake<HabitRepository> { _, _ -> null }
        lateinit var timer: PomodoroTimer
        val sound = SoundEngine(context) { timer }
        timer = PomodoroTimer(settingsRepository, SessionHolder(habits, sessions), TimerNotifier(context), { sound },
            CallStateChecker(context), TimerSnapshotStore(context), TimerAlarmScheduler(context), habits, Clock.systemDefaultZone())
        await(timer) { !it.isRestoring }
        return timer
    }

    private fun await(timer: PomodoroTimer, condition: (TimerUiState) -> Boolean): TimerUiState =
        runBlocking { withTimeout(5_000) { timer.state.first(condition) } }

    private fun run(timer: PomodoroTimer, action: suspend () -> Unit) = runBlocking {
        val done = kotlinx.coroutines.CompletableDeferred<Unit>()
        timer.submitCommand { action(); done.complete(Unit) }
        withTimeout(5_000) { done.await() }
    }

    private fun startWork(timer: PomodoroTimer) = run(timer) { (TimerWorkCheckSuspendLambda(timer, null) as suspend () -> Any?)() }

    // Lets the elapsed clock pass the deadline and delivers the deadline alarm.
    private fun passDeadline(timer: PomodoroTimer, minutes: Long) {
        ShadowSystemClock.advanceBy(Duration.ofMinutes(minutes))
        run(timer) { timer.handleAction("com.calrotix.app.timer.DEADLINE") }
    }

    @Test
    fun completedWorkSavesSessionAndCyclesToBreakThenLongBreak() {
        val timer = timer(PomodoroSettings(workMinutes = 25, breakMinutes = 5, longBreakMinutes = 15, longBreakEvery = 2, autoCycle = true))
        startWork(timer)
        assertEquals(TimerPhase.WORK, timer.state.value.kind)
        passDeadline(timer, 25)
        val breakState = await(timer) { it.kind == TimerPhase.BREAK }
        assertEquals(TimerStatus.RUNNING, breakState.phase)
        assertEquals(5 * 60, breakState.totalSeconds)
        assertEquals(1, saved.size)
        assertTrue(saved[0].isCompleted)
        assertEquals(25, saved[0].plannedMinutes)
        // The break's end starts the next work phase by itself; its completion is the second, so a long break follows.
        passDeadline(timer, 5)
        await(timer) { it.kind == TimerPhase.WORK && it.phase == TimerStatus.RUNNING }
        passDeadline(timer, 25)
        val longBreak = await(timer) { it.kind == TimerPhase.LONG_BREAK }
        assertEquals(15 * 60, longBreak.totalSeconds)
        assertEquals(2, longBreak.completedCycles)
    }

    @Test
    fun withoutAutoCycleCompletedWorkStopsDone() {
        val timer = timer(PomodoroSettings(workMinutes = 10, autoCycle = false))
        startWork(timer)
        passDeadline(timer, 10)
        val done = await(timer) { it.phase == TimerStatus.DONE }
        assertEquals(TimerPhase.WORK, done.kind)
        assertEquals(1, saved.size)
    }

    @Test
    fun skipBreakStartsWork() {
        val timer = timer(PomodoroSettings(workMinutes = 25, breakMinutes = 5, autoCycle = true))
        startWork(timer)
        passDeadline(timer, 25)
        await(timer) { it.kind == TimerPhase.BREAK }
        run(timer) { timer.handleAction("com.calrotix.app.timer.SKIP_BREAK") }
        val work = timer.state.value
        assertEquals(TimerPhase.WORK, work.kind)
        assertEquals(25 * 60, work.totalSeconds)
    }

    @Test
    fun extendAddsMinutesToRunningWork() {
        val timer = timer(PomodoroSettings(workMinutes = 25))
        startWork(timer)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10))
        run(timer) { timer.extendTimeout(5) }
        assertEquals(30 * 60, timer.state.value.totalSeconds)
        assertEquals(20 * 60, timer.state.value.remainingSeconds)
    }

    @Test
    fun givingUpKillsTheTreeAndSavesAFailedSession() {
        val timer = timer(PomodoroSettings(workMinutes = 25))
        startWork(timer)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10))
        run(timer) { timer.onFocusLost() }
        assertEquals(TimerStatus.DEAD, timer.state.value.phase)
        assertFalse(saved.single().isCompleted)
        assertEquals(10, saved.single().actualMinutes)
    }

    @Test
    fun lengthChosenOnTheTimerScreenIsStored() {
        val repository = SettingsRepositoryImpl(ApplicationProvider.getApplicationContext())
        val timer = timer(PomodoroSettings(), repository)
        run(timer, SettingsUpdateCoroutine(timer) { it.copy(workMinutes = 40) })
        assertEquals(40, runBlocking { repository.settingsStore.first().pomodoro.workMinutes })
    }
}
