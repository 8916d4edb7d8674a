/*
 * Runs a focus timer with work phases and break phases, each measured against a deadline on the
 * elapsed-realtime clock, and saves each finished or abandoned work phase as a FocusSession. Phase
 * changes go through publishState, which writes a JSON snapshot before updating the state flow, so
 * a failed write leaves the in-memory fields at their last persisted values. Commands submitted
 * with submitCommand go to an unlimited channel that is read by coroutines launched in init. On
 * the first settings load, restoreState reads the snapshot back, pauses the timer if the device
 * has rebooted, and repeats any completion whose save was pending. After each transition,
 * scheduleAlarm rearms the deadline alarm, the notification and the tick loop.
 */
package app.timer

import android.app.AlarmManager
import android.media.ToneGenerator
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import app.engine.SessionHolder
import app.sound.SoundEngine
import com.calrotix.app.domain.repository.HabitRepository
import repository.SettingsRepository
import app.view.ToneHolder
import com.calrotix.app.domain.model.FocusSession
import com.calrotix.app.domain.model.Habit
import com.calrotix.app.domain.model.PlantSkin
import com.calrotix.app.domain.model.PomodoroSettings
import com.calrotix.app.domain.model.TreeRarity
import com.calrotix.app.domain.model.TreeType
import java.io.File
import java.io.FileNotFoundException
import java.time.Clock
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The mutable vars below have no locking; keeping them consistent relies on actions running one at
 * a time.
 */
class PomodoroTimer(
    val settingsRepository: SettingsRepository,
    private val sessionRepository: SessionHolder,
    val notifier: TimerNotifier,
    @JvmField val meditationEngine: dagger.Lazy<SoundEngine>,
    private val callState: CallStateChecker,
    private val snapshots: TimerSnapshotStore,
    private val deadline: TimerAlarmScheduler,
    private val habits: HabitRepository,
    private val clock: Clock,
) {

    /**
     * The SupervisorJob keeps a failing child, such as a tick loop that throws, from cancelling
     * the other launched coroutines or the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * With unlimited capacity, trySend never rejects a command for lack of space; it fails only
     * after the channel is closed.
     */
    val commands = Channel<TimerCommand>(Channel.UNLIMITED)
    /**
     * state, _state, readOnlyState and uiState all expose this one flow, so a write here is seen
     * through all four.
     */
    @JvmField val state = MutableStateFlow(TimerState())
    val _state get() = state
    val readOnlyState = state.asStateFlow()
    val uiState get() = readOnlyState
    private val sound = ToneHolder()

    /**
     * Holds the tick loop of the current phase; scheduleAlarm cancels it before starting another,
     * so at most one runs.
     */
    private var timerJob: Job? = null
    private var sessionId = ""
    @JvmField var habitId: String? = null
    private var startedAt: LocalDateTime = LocalDateTime.now()
    /**
     * Measured in SystemClock.elapsedRealtime time, so wall-clock changes do not move it, but a
     * reboot makes it meaningless; restoreState checks for that.
     */
    var deadlineMs = 0L
    /**
     * While running, this is recomputed from deadlineMs; while paused, it is the frozen value that
     * resumeAfterCall uses to build a new deadline.
     */
    var remainingMs = 0L
    /**
     * Holds the success flag from the start of completeSession's save until its result is
     * published; while it is set, tick, checkExpired, watchCallState and scheduleAlarm treat the
     * timer as not running. It is also persisted, so a restore can finish the completion.
     */
    @JvmField var pending: Boolean? = null
    var restored = false
    var elapsedSnapshotMs = 0L
    /**
     * The runtime fields as of the last successful snapshot write, which publishState restores
     * when a write fails.
     */
    private var lastPersisted: RuntimeFields? = null
    /**
     * Set when the call watcher paused the timer, so the watcher resumes it once the call ends.
     */
    private var sessionOnCallAtPause = false
    /**
     * Set when the timer was resumed during a call, which stops the watcher from pausing it again
     * during that call.
     */
    private var autoResumeAfterCall = false

    init {
        // A single consumer (SessionRunner) applies the settings, then runs commands one after
        // another in submission order, so actions never overlap.
        scope.launch { SessionRunner(this@PomodoroTimer).run() }
        // Later settings changes reach the running timer too.
        scope.launch { StateCollector(this@PomodoroTimer).run() }
        // Each second the call state is checked through the same queue.
        scope.launch { TickerLoop(this@PomodoroTimer).run() }
    }

    /**
     * Casts SelectHabitSuspend to a suspend function and invokes it in the caller's coroutine, not
     * through the command queue.
     */
    suspend fun selectHabit(habit: Habit) {
        (SelectHabitSuspend(this, habit, null) as suspend () -> Any?)()
    }

    fun submitCommand(action: suspend () -> Unit) {
        // The trySend result is not checked.
        commands.trySend(TimerCommand(action))
    }

    /** Takes a compiled suspend lambda (a Java SuspendLambda such as StartWorkSuspend) as a command. */
    @JvmName("submitSuspendLambda")
    fun submitCommand(action: Continuation<Any?>) = submitCommand(action as suspend () -> Unit)

    // A running work session that has not yet reached its deadline is lost when focus is left.
    suspend fun onFocusLost() {
        val current = _state.value
        // Does nothing while idle, finished, or in the middle of saving a completion.
        if (current.phase != TimerStatus.RUNNING || pending != null) return
        if (current.kind != TimerPhase.WORK) {
            // A break that loses focus drops to idle, clearing the cycle count but keeping the
            // habit.
            resetToIdle(keepCycles = false, clearHabit = false)
            return
        }
        // If tick finds the deadline already reached, it completes the session as a success;
        // otherwise the work phase fails with the time still left, e.g. a 25-minute phase left
        // with 10 minutes remaining records 600,000 ms remaining.
        if (!tick()) {
            if (!current.isPaused) {
                remainingMs = (deadlineMs - SystemClock.elapsedRealtime()).coerceAtLeast(0)
            }
            completeSession(false)
        }
    }

    suspend fun applyPomodoroSettings() {
        val appSettings = settingsRepository.settingsStore.first()
        // Read after the suspension, so a state published meanwhile (restore, start) is kept.
        _state.value = _state.value.copy(settings = appSettings.pomodoro)
        // restoreState copies the current state, so running it after the settings are applied lets
        // the restored session carry them.
        if (!restored) restoreState()
    }

    suspend fun watchCallState() {
        val current = _state.value
        // Outside a running phase, both call flags are cleared so a stale flag cannot trigger a
        // later resume or suppress a pause.
        if (current.phase != TimerStatus.RUNNING || pending != null) {
            sessionOnCallAtPause = false
            autoResumeAfterCall = false
        } else if (!callState.isInCall() || !current.settings.pauseOnCall) {
            autoResumeAfterCall = false
            if (sessionOnCallAtPause) {
                sessionOnCallAtPause = false
                resumeAfterCall()
            }
        } else if (!current.isPaused && !autoResumeAfterCall) {
            // During a call, checkExpired either ends an expired phase or pauses it; the flag
            // records whether a pause actually happened.
            checkExpired()
            sessionOnCallAtPause = _state.value.isPaused
        }
    }

    /**
     * Returns true only when this call ended the phase. A paused, idle or saving timer returns
     * false without changes.
     */
    suspend fun tick(): Boolean {
        val current = _state.value
        if (current.phase != TimerStatus.RUNNING || current.isPaused || pending != null) return false
        remainingMs = (deadlineMs - SystemClock.elapsedRealtime()).coerceAtLeast(0)
        if (remainingMs == 0L) {
            // A finished work phase goes through completeSession; a finished break beeps and then
            // starts the next work phase or goes idle, keeping the cycle count.
            if (current.kind == TimerPhase.WORK) {
                completeSession(true)
                return true
            }
            val settings = _state.value.settings
            if (settings.soundEnabled) playTone(settings, ToneGenerator.TONE_PROP_BEEP, 250)
            val shouldWork = settings.autoCycle
            if (shouldWork) startPhase(TimerPhase.WORK, settings.workMinutes)
            else resetToIdle(keepCycles = true, clearHabit = false)
            return true
        }
        // Per-second updates bypass publishState, so no snapshot is written each second; remaining
        // seconds are rounded up, e.g. 1,001 ms shows as 2.
        _state.value = current.copy(remainingSeconds = remainingMs.toCeilSeconds())
        notifier.showNotification(current.kind, remainingMs.toCeilSeconds(), false)
        return false
    }

    // Prefers the speaker tone generator when requested and available.
    private fun playTone(settings: PomodoroSettings, toneType: Int, durationMs: Int) {
        // Falls back to the default generator when the speaker one is null; if both are null, no
        // tone plays.
        var generator = sound.toneGenerator
        if (settings.beepOnSpeaker) {
            val speaker = sound.speakerToneGenerator
            if (speaker != null) generator = speaker
        }
        generator?.startTone(toneType, durationMs)
    }

    fun startPhase(kind: TimerPhase, minutes: Int) {
        if (kind == TimerPhase.WORK) {
            // Only work phases get a new session ID and start time; breaks keep those of the
            // preceding work phase.
            sessionId = UUID.randomUUID().toString()
            startedAt = LocalDateTime.now()
        }
        // Minutes are clamped to 1..1440, e.g. 25 gives 1,500,000 ms and a totalSeconds of 1500,
        // while 0 becomes a one-minute phase.
        remainingMs = minutes.coerceIn(1, 1440) * 60_000L
        deadlineMs = SystemClock.elapsedRealtime() + remainingMs
        sessionOnCallAtPause = false
        autoResumeAfterCall = false
        // Work phases draw a random tree; breaks keep the tree of the session before them.
        val treeType = if (kind == TimerPhase.WORK) TreeType.pomodoroPool().random() else _state.value.sessionTreeType
        publishState(
            _state.value.copy(
                phase = TimerStatus.RUNNING,
                kind = kind,
                totalSeconds = (remainingMs / 1000).toInt(),
                remainingSeconds = remainingMs.toCeilSeconds(),
                isPaused = false,
                lastRarity = null,
                sessionTreeType = treeType,
                plantSkin = null,
            )
        )
        // Must follow publishState, because scheduleAlarm reads the published phase and paused
        // flag.
        scheduleAlarm()
    }

    fun scheduleAlarm() {
        // Clearing the old tick loop and alarm first means a transition never leaves two of either
        // behind.
        timerJob?.cancel()
        deadline.alarmManager?.cancel(deadline.deadlineIntent)
        val current = _state.value
        if (current.phase != TimerStatus.RUNNING || pending != null) return notifier.notificationManager.cancel(42)
        val isPaused = current.isPaused
        val exact = if (!isPaused) {
            deadline.alarmManager?.cancel(deadline.deadlineIntent)
            // Exact alarms are used below Android 12 or when canScheduleExactAlarms allows them; a
            // SecurityException falls back to an inexact alarm, and the result is reported as
            // exactAlarmAvailable.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || deadline.alarmManager?.canScheduleExactAlarms() == true) {
                try {
                    deadline.alarmManager?.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, deadlineMs, deadline.deadlineIntent)
                    true
                } catch (_: SecurityException) {
                    deadline.alarmManager?.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, deadlineMs, deadline.deadlineIntent)
                    false
                }
            } else {
                deadline.alarmManager?.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, deadlineMs, deadline.deadlineIntent)
                false
            }
        } else Build.VERSION.SDK_INT < Build.VERSION_CODES.S || deadline.alarmManager?.canScheduleExactAlarms() == true
        _state.value = current.copy(exactAlarmAvailable = exact)
        notifier.showNotification(current.kind, current.remainingSeconds, isPaused)
        // Each second's tick is queued as a command (runTickLoop), so it never overlaps an action.
        if (!isPaused) timerJob = scope.launch { runTickLoop() }
    }

    suspend fun completeSession(success: Boolean) {
        val current = _state.value
        // A skin already in the state is reused, so a completion repeated after restore keeps its
        // skin. On success, the award date is the wall-clock date at the deadline, e.g. a deadline
        // that passed two hours ago at 01:00 gives the previous day.
        val plantSkin = current.plantSkin ?: if (success) {
            val elapsedMs = (SystemClock.elapsedRealtime() - deadlineMs).coerceAtLeast(0)
            val completedDate =
                Instant.ofEpochMilli(clock.millis() - elapsedMs).atZone(ZoneId.systemDefault()).toLocalDate()
            PlantSkin.forAward(completedDate)
        } else {
            PlantSkin.STANDARD
        }
        val saving = current.copy(isSaving = true, plantSkin = plantSkin)
        // pending is set before the snapshot, so if the process dies during saveSession,
        // restoreState finds it and repeats this completion.
        pending = success
        _state.value = saving
        publishState(saving.copy(remainingSeconds = remainingMs.toCeilSeconds()))
        deadline.alarmManager?.cancel(deadline.deadlineIntent)
        // workedMinutes counts the whole phase; the second value is the elapsed whole minutes,
        // e.g. (1,500,000 − 600,000) / 60,000 = 15.
        val workedMinutes = saving.totalSeconds / 60
        val penaltyMinutes = (saving.totalSeconds * 1000L - remainingMs).div(60_000).toInt()
        val session = FocusSession(
            sessionId,
            habitId,
            saving.sessionTreeType,
            workedMinutes,
            penaltyMinutes.coerceAtLeast(0),
            success,
            plantSkin = plantSkin,
            startedAt = startedAt
        )
        // The saved session supplies the rarity, tree type and skin that are shown afterwards.
        val saved = sessionRepository.sessionRepository.saveSession(session)
        val done = saving.copy(
            isSaving = false,
            phase = if (success) TimerStatus.DONE else TimerStatus.DEAD,
            remainingSeconds = remainingMs.toCeilSeconds(),
            isPaused = false,
            completedCycles = saving.completedCycles + if (success) 1 else 0,
            lastRarity = if (success) saved.rarity else null,
            sessionTreeType = saved.treeType,
            plantSkin = saved.plantSkin,
        )
        // pending is cleared before the write so the snapshot records no pending completion; if
        // the write throws, the flag is put back so a later restore retries.
        pending = null
        try {
            publishState(done)
        } catch (e: Exception) {
            pending = success
            throw e
        }
        timerJob?.cancel()
        notifier.notificationManager.cancel(42)
        // A failed session stops here in DEAD, with no tone and no next phase.
        if (!success) return
        if (done.settings.soundEnabled) playTone(done.settings, ToneGenerator.TONE_PROP_BEEP2, 350)
        if (done.settings.autoCycle) {
            startPhase(
                if (done.settings.longBreakEvery > 0 && done.completedCycles % done.settings.longBreakEvery == 0) {
                    TimerPhase.LONG_BREAK
                } else TimerPhase.BREAK,
                if (done.settings.longBreakEvery > 0 && done.completedCycles % done.settings.longBreakEvery == 0) {
                    done.settings.longBreakMinutes
                } else done.settings.breakMinutes
            )
        }
    }

    fun resetToIdle(keepCycles: Boolean, clearHabit: Boolean) {
        val current = _state.value
        // The alarm, tick loop and notification are cancelled only after the snapshot write
        // succeeds, since a throw from publishState skips them.
        publishState(
            current.copy(
                habit = if (clearHabit) null else current.habit,
                phase = TimerStatus.IDLE,
                kind = TimerPhase.WORK,
                totalSeconds = 0,
                remainingSeconds = 0,
                isPaused = false,
                completedCycles = if (keepCycles) current.completedCycles else 0,
            )
        )
        timerJob?.cancel()
        deadline.alarmManager?.cancel(deadline.deadlineIntent)
        notifier.notificationManager.cancel(42)
    }

    /**
     * Called when a call starts: a phase that has already run out ends through tick; otherwise the
     * remaining time is frozen and the timer pauses, and scheduleAlarm shows the paused
     * notification without an alarm.
     */
    suspend fun checkExpired() {
        sessionOnCallAtPause = false
        val current = _state.value
        if (current.phase != TimerStatus.RUNNING || current.isPaused || pending != null) return
        if (tick()) return
        remainingMs = (deadlineMs - SystemClock.elapsedRealtime()).coerceAtLeast(0)
        publishState(_state.value.copy(remainingSeconds = remainingMs.toCeilSeconds(), isPaused = true))
        scheduleAlarm()
    }

    fun resumeAfterCall() {
        val current = _state.value
        if (current.phase != TimerStatus.RUNNING || !current.isPaused || pending != null) return
        // A resume during a call sets the override so the watcher does not pause again during that
        // call.
        if (sessionOnCallAtPause && callState.isInCall()) autoResumeAfterCall = true
        sessionOnCallAtPause = false
        // The new deadline is now plus the frozen remainder, e.g. 90,000 ms left puts it 90 s
        // ahead.
        deadlineMs = SystemClock.elapsedRealtime() + remainingMs
        publishState(current.copy(isPaused = false))
        scheduleAlarm()
    }

    suspend fun restoreState() {
        val file = snapshots.file
        // A missing snapshot means a fresh start, unless the base file or its .bak copy exists, in
        // which case the exception propagates. Parse errors also propagate, leaving restored false
        // so a later settings load tries again.
        val recovered = try {
            JSONObject(String(file.readFully(), Charsets.UTF_8))
        } catch (e: FileNotFoundException) {
            if (file.baseFile.exists()) throw e
            if (File(file.baseFile.path + ".bak").exists()) throw e
            null
        } ?: return run {
            lastPersisted = snapshotNow()
            restored = true
            _state.value = _state.value.copy(isRestoring = false)
        }
        sessionId = recovered.getString("id")
        habitId = if (recovered.isNull("habit")) null else recovered.getString("habit")
        startedAt = LocalDateTime.parse(recovered.getString("startedAt"))
        deadlineMs = recovered.getLong("deadline")
        remainingMs = recovered.getLong("remainingMs")
        pending = if (recovered.isNull("pending")) null else recovered.getBoolean("pending")
        // The stored deadline is only valid if the device has not rebooted since the snapshot.
        val sameBoot = recovered.getInt("boot") ==
            Settings.Global.getInt(snapshots.context.contentResolver, Settings.Global.BOOT_COUNT, -1) &&
            SystemClock.elapsedRealtime() >= recovered.getLong("elapsed")
        restored = true
        // A failed habit lookup leaves the habit null but keeps habitId for the session record.
        val habit = habitId?.let { id -> runCatching { habits.getAllHabits().find { it.id == id } }.getOrNull() }
        // This local shadows the restored field. A stored skin is used; without one, a pending
        // completion gets STANDARD.
        val restored = _state.value.copy(
            isRestoring = false,
            habit = habit,
            phase = TimerStatus.valueOf(recovered.getString("phase")),
            kind = TimerPhase.valueOf(recovered.getString("kind")),
            totalSeconds = recovered.getInt("total"),
            remainingSeconds = remainingMs.toCeilSeconds(),
            isPaused = recovered.getBoolean("paused") || !sameBoot,
            completedCycles = recovered.getInt("cycles"),
            sessionTreeType = TreeType.valueOf(recovered.getString("tree")),
            plantSkin =
                PlantSkin.fromStorage(recovered.optString("plantSkin"))
                    ?: if (pending == null) null else PlantSkin.STANDARD,
            lastRarity = if (recovered.isNull("rarity")) null else TreeRarity.valueOf(recovered.getString("rarity"))
        )
        // Captured before any publish, so a failed write rolls back to the restored values.
        lastPersisted = snapshotNow()
        _state.value = restored
        // A pending completion is repeated with its stored success flag, and nothing else is
        // restored.
        pending?.let { success ->
            completeSession(success)
            return
        }
        if (restored.phase != TimerStatus.RUNNING) return
        // A running phase is checked against its stored deadline and may end at once; a paused one
        // is republished, which also records the current boot count and elapsed time.
        if (!restored.isPaused) tick() else publishState(_state.value)
        scheduleAlarm()
    }

    /**
     * Captures the runtime fields that TimerState does not hold, for rollback in publishState.
     */
    private fun snapshotNow() = RuntimeFields(
        sessionId,
        habitId,
        startedAt,
        deadlineMs,
        remainingMs,
        sessionOnCallAtPause,
        autoResumeAfterCall,
    )

    /**
     * Writes the current field values of deadlineMs, remainingMs and pending, not values from
     * state, so callers must set those fields before publishing; elapsed and boot let restoreState
     * detect a reboot.
     */
    private fun JSONObject.write(state: TimerState) = apply {
        put("phase", state.phase.name)
        put("kind", state.kind.name)
        put("total", state.totalSeconds)
        put("remainingMs", remainingMs)
        put("deadline", deadlineMs)
        put("elapsed", SystemClock.elapsedRealtime())
        put("boot", Settings.Global.getInt(snapshots.context.contentResolver, Settings.Global.BOOT_COUNT, -1))
        put("paused", state.isPaused)
        put("cycles", state.completedCycles)
        put("tree", state.sessionTreeType.name)
        put("id", sessionId)
        put("habit", habitId ?: JSONObject.NULL)
        put("startedAt", startedAt.toString())
        put("pending", pending ?: JSONObject.NULL)
        put("rarity", state.lastRarity?.name ?: JSONObject.NULL)
        put("plantSkin", state.plantSkin?.name ?: JSONObject.NULL)
    }

    /**
     * If the snapshot write fails, the runtime fields roll back to lastPersisted, unless a
     * completion is pending, and the exception is rethrown with the flow unchanged. On success,
     * storageError is cleared.
     */
    fun publishState(next: TimerState) {
        try {
            snapshots.save(JSONObject().write(next))
        } catch (e: Exception) {
            if (pending == null) {
                lastPersisted?.let { snapshot ->
                    sessionId = snapshot.id
                    habitId = snapshot.habit
                    startedAt = snapshot.started
                    deadlineMs = snapshot.end
                    remainingMs = snapshot.remaining
                    sessionOnCallAtPause = snapshot.callPause
                    autoResumeAfterCall = snapshot.override
                }
            }
            throw e
        }
        lastPersisted = snapshotNow()
        _state.value = next.copy(storageError = false)
    }

    companion object {
        fun toSecondsCeil(ms: Long) = ms.toCeilSeconds()

        /**
         * Negative values become 0, values round up to whole seconds and the result is capped at
         * Int.MAX_VALUE, e.g. 1 → 1, 1,000 → 1 and 1,001 → 2.
         */
        private fun Long.toCeilSeconds(): Int = ((coerceAtLeast(0) + 999) / 1000).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
    }
}
