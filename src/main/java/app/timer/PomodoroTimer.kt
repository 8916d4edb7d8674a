package app.timer

import android.app.AlarmManager
import android.media.ToneGenerator
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import app.engine.SessionHolder
import app.meditation.MeditationEngine
import app.sync.HabitRepository
import app.sync.SettingsRepository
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONObject

class PomodoroTimer(
    private val settingsRepository: SettingsRepository,
    private val sessionRepository: SessionHolder,
    private val notifier: TimerNotifier,
    private val meditationEngine: MeditationEngine,
    private val callState: CallState,
    private val snapshots: SnapshotStore,
    private val deadline: DeadlineAlarm,
    private val habits: HabitRepository,
    private val clock: Clock,
) {

    data class TimerState(
        val isRestoring: Boolean = true,
        val isSaving: Boolean = false,
        val storageError: Boolean = false,
        val exactAlarmAvailable: Boolean = true,
        val habit: Habit? = null,
        val phase: TimerStatus = TimerStatus.IDLE,
        val kind: TimerPhase = TimerPhase.WORK,
        val totalSeconds: Int = 0,
        val remainingSeconds: Int = 0,
        val isPaused: Boolean = false,
        val completedCycles: Int = 0,
        val lastRarity: TreeRarity? = null,
        val sessionTreeType: TreeType = TreeType.PINE,
        val plantSkin: PlantSkin? = null,
        val settings: PomodoroSettings = PomodoroSettings(),
    )

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val commands = Channel<TimerCommand>(Channel.UNLIMITED)
    private val _state = MutableStateFlow(TimerState())
    val state = _state.asStateFlow()
    private val sound = ToneHolder()

    private var timerJob: Job? = null
    private var sessionId = ""
    private var habitId: String? = null
    private var startedAt: LocalDateTime = LocalDateTime.now()
    private var deadlineMs = 0L
    private var remainingMs = 0L
    private var pendingCompletion: Boolean? = null
    private var snapshotRestored = false
    private var lastPersisted: SessionSnapshot? = null
    private var sessionOnCallAtPause = false
    private var autoResumeAfterCall = false

    init {
        scope.launch {
            loadSettingsAndRestore()
        }
        scope.launch {
            callState.onCallState { onCallStateChanged() }
        }
        scope.launch {
            // A single consumer runs commands one after another in submission order, so actions
            // never overlap.
            for (command in commands) command.action()
        }
    }

    fun submit(action: suspend () -> Unit) {
        // The channel is unlimited, so trySend does not drop commands while it is open.
        commands.trySend(TimerCommand(action))
    }

    // A running work session that has not yet reached its deadline is lost when focus is left.
    suspend fun onFocusLost() {
        val current = _state.value
        if (current.phase != TimerStatus.RUNNING || pendingCompletion != null) return
        // Leaving focus during a break returns to idle without saving a session.
        if (current.kind != TimerPhase.WORK) {
            resetToIdle(keepCycles = false, clearHabit = false)
            return
        }
        // tick completes the session as a success if the deadline has already passed, and only
        // otherwise is the session failed. A paused session keeps its frozen remainingMs.
        if (!tick()) {
            if (!current.isPaused) {
                remainingMs = (deadlineMs - SystemClock.elapsedRealtime()).coerceAtLeast(0)
            }
            completeSession(false)
        }
    }

    private suspend fun loadSettingsAndRestore() {
        val current = _state.value
        val appSettings = settingsRepository.settingsStore.first()
        _state.value = current.copy(settings = appSettings.pomodoro)
        restoreState()
    }

    private suspend fun onCallStateChanged() {
        val current = _state.value
        if (current.phase != TimerStatus.RUNNING || pendingCompletion != null) {
            sessionOnCallAtPause = false
            autoResumeAfterCall = false
        } else if (!callState.isOnCall() || !current.settings.pauseOnCall) {
            autoResumeAfterCall = false
            if (sessionOnCallAtPause) {
                sessionOnCallAtPause = false
                resumeAfterCall()
            }
        } else if (!current.isPaused && !autoResumeAfterCall) {
            checkExpired()
            sessionOnCallAtPause = _state.value.isPaused
        }
    }

    /**
     * Returns true when the phase ended and was handled, which stops the one-second loop.
     */
    private suspend fun tick(): Boolean {
        val current = _state.value
        if (current.phase != TimerStatus.RUNNING || current.isPaused || pendingCompletion != null) return false
        remainingMs = (deadlineMs - SystemClock.elapsedRealtime()).coerceAtLeast(0)
        if (remainingMs == 0L) {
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
        _state.value = current.copy(remainingSeconds = remainingMs.toCeilSeconds())
        notifier.showNotification(current.kind, remainingMs.toCeilSeconds(), false)
        return false
    }

    // Prefers the speaker tone generator when requested and available.
    private fun playTone(settings: PomodoroSettings, toneType: Int, durationMs: Int) {
        var generator = sound.toneGenerator
        if (settings.beepOnSpeaker) {
            val speaker = sound.speakerToneGenerator
            if (speaker != null) generator = speaker
        }
        generator?.startTone(toneType, durationMs)
    }

    private fun startPhase(kind: TimerPhase, minutes: Int) {
        if (kind == TimerPhase.WORK) {
            sessionId = UUID.randomUUID().toString()
            startedAt = LocalDateTime.now()
        }
        // Clamped to 1..1440 minutes, so 25 gives 1_500_000 ms. The deadline uses elapsed
        // realtime, so wall-clock changes do not move it.
        remainingMs = minutes.coerceIn(1, 1440) * 60_000L
        deadlineMs = SystemClock.elapsedRealtime() + remainingMs
        sessionOnCallAtPause = false
        autoResumeAfterCall = false
        // Only a work phase picks a new tree; breaks keep the session's tree.
        val treeType = if (kind == TimerPhase.WORK) TreeType.pomodoroPool().random() else _state.value.sessionTreeType
        publish(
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
        scheduleAlarm()
    }

    /**
     * Any previous ticker and alarm are cancelled first, so at most one deadline is armed. Exact
     * alarms are used before Android 12 or when permitted. A SecurityException falls back to an
     * inexact alarm and sets exactAlarmAvailable to false.
     */
    private fun scheduleAlarm() {
        timerJob?.cancel()
        deadline.alarmManager.cancel(deadline.pendingIntent)
        val current = _state.value
        if (current.phase != TimerStatus.RUNNING || pendingCompletion != null) return notifier.notificationManager.cancel(42)
        val isPaused = current.isPaused
        val exact = if (!isPaused) {
            deadline.alarmManager.cancel(deadline.pendingIntent)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || deadline.alarmManager.canScheduleExactAlarms()) {
                try {
                    deadline.alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, deadlineMs, deadline.pendingIntent)
                    true
                } catch (_: SecurityException) {
                    deadline.alarmManager.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, deadlineMs, deadline.pendingIntent)
                    false
                }
            } else {
                deadline.alarmManager.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, deadlineMs, deadline.pendingIntent)
                false
            }
        } else Build.VERSION.SDK_INT < Build.VERSION_CODES.S || deadline.alarmManager.canScheduleExactAlarms()
        _state.value = current.copy(exactAlarmAvailable = exact)
        notifier.showNotification(current.kind, current.remainingSeconds, isPaused)
        if (!isPaused) timerJob = scope.launch {
            while (true) {
                delay(1_000)
                if (tick()) break
            }
        }
    }

    private suspend fun completeSession(success: Boolean) {
        val current = _state.value
        // An existing skin is kept, so repeating a completion after a restart does not pick a new
        // one. For a success the date is when the deadline passed: finishing 2 hours late
        // subtracts 7_200_000 ms from the wall clock.
        val plantSkin = current.plantSkin ?: if (success) {
            val elapsedMs = (SystemClock.elapsedRealtime() - deadlineMs).coerceAtLeast(0)
            val completedDate =
                Instant.ofEpochMilli(clock.millis() - elapsedMs).atZone(ZoneId.systemDefault()).toLocalDate()
            PlantSkin.forAward(completedDate)
        } else {
            PlantSkin.STANDARD
        }
        val saving = current.copy(isSaving = true, plantSkin = plantSkin)
        // Setting this before the first publish puts "pending" into the snapshot, so a restart
        // repeats completeSession with the same outcome instead of resuming the timer.
        pendingCompletion = success
        _state.value = saving
        publish(saving.copy(remainingSeconds = remainingMs.toCeilSeconds()))
        deadline.alarmManager.cancel(deadline.pendingIntent)
        // Whole minutes of the phase length, e.g. 1500 s gives 25.
        val workedMinutes = saving.totalSeconds / 60
        // Elapsed milliseconds in whole minutes: total 1500 s with 600_000 ms left gives
        // (1_500_000 - 600_000) / 60_000 = 15.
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
        val saved = sessionRepository.saveSession(session)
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
        // Cleared before publishing so the persisted DONE or DEAD state carries no pending flag.
        // If that write fails, the flag is set again and the completion stays pending.
        pendingCompletion = null
        try {
            publish(done)
        } catch (e: Exception) {
            pendingCompletion = success
            throw e
        }
        timerJob?.cancel()
        notifier.notificationManager.cancel(42)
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

    private fun resetToIdle(keepCycles: Boolean, clearHabit: Boolean) {
        val current = _state.value
        publish(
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
        deadline.alarmManager.cancel(deadline.pendingIntent)
        notifier.notificationManager.cancel(42)
    }

    private suspend fun checkExpired() {
        sessionOnCallAtPause = false
        val current = _state.value
        if (current.phase != TimerStatus.RUNNING || current.isPaused || pendingCompletion != null) return
        // A deadline that passed before the call is noticed ends the phase instead of pausing it.
        if (tick()) return
        remainingMs = (deadlineMs - SystemClock.elapsedRealtime()).coerceAtLeast(0)
        publish(_state.value.copy(remainingSeconds = remainingMs.toCeilSeconds(), isPaused = true))
        scheduleAlarm()
    }

    private fun resumeAfterCall() {
        val current = _state.value
        if (current.phase != TimerStatus.RUNNING || !current.isPaused || pendingCompletion != null) return
        if (sessionOnCallAtPause && callState.isOnCall()) autoResumeAfterCall = true
        sessionOnCallAtPause = false
        // The frozen remainder restarts from now: 300_000 ms left gives a deadline five minutes
        // ahead.
        deadlineMs = SystemClock.elapsedRealtime() + remainingMs
        publish(current.copy(isPaused = false))
        scheduleAlarm()
    }

    private suspend fun restoreState() {
        val file = snapshots.file
        // A missing file means there is no session only when neither the base file nor its ".bak"
        // copy exists. If either is there, the exception propagates rather than starting fresh.
        val recovered = try {
            JSONObject(String(file.readFully(), Charsets.UTF_8))
        } catch (e: FileNotFoundException) {
            if (file.baseFile.exists()) throw e
            if (File(file.baseFile.path + ".bak").exists()) throw e
            null
        } ?: return run {
            lastPersisted = snapshotNow()
            snapshotRestored = true
            _state.value = _state.value.copy(isRestoring = false)
        }
        sessionId = recovered.getString("id")
        habitId = if (recovered.isNull("habit")) null else recovered.getString("habit")
        startedAt = LocalDateTime.parse(recovered.getString("startedAt"))
        deadlineMs = recovered.getLong("deadline")
        remainingMs = recovered.getLong("remainingMs")
        pendingCompletion = if (recovered.isNull("pending")) null else recovered.getBoolean("pending")
        // The stored deadline is only valid if the device has not rebooted since the snapshot.
        val sameBoot = recovered.getInt("boot") ==
            Settings.Global.getInt(snapshots.context.contentResolver, Settings.Global.BOOT_COUNT, -1) &&
            SystemClock.elapsedRealtime() >= recovered.getLong("elapsed")
        snapshotRestored = true
        val habit = habitId?.let { id -> runCatching { habits.allHabits().find { it.id == id } }.getOrNull() }
        // After a reboot, or when the elapsed clock is behind the stored value, the session comes
        // back paused, because its deadline is measured on the elapsed-realtime clock.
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
                    ?: if (pendingCompletion == null) null else PlantSkin.STANDARD,
            lastRarity = if (recovered.isNull("rarity")) null else TreeRarity.valueOf(recovered.getString("rarity"))
        )
        lastPersisted = snapshotNow()
        _state.value = restored
        // A pending completion is finished first and nothing is rescheduled.
        pendingCompletion?.let { success ->
            completeSession(success)
            return
        }
        if (restored.phase != TimerStatus.RUNNING) return
        // A running session catches up through tick, which may end it at once. A paused one is
        // published again so the snapshot records the current boot count and elapsed time.
        if (!restored.isPaused) tick() else publish(_state.value)
        scheduleAlarm()
    }

    private fun snapshotNow() = SessionSnapshot(
        sessionId,
        habitId,
        startedAt,
        deadlineMs,
        remainingMs,
        sessionOnCallAtPause,
        autoResumeAfterCall,
    )

    private fun JSONObject.write(state: TimerState) = apply {
        put("phase", state.phase.name)
        put("kind", state.kind.name)
        put("total", state.totalSeconds)
        put("remainingMs", remainingMs)
        put("deadline", deadlineMs)
        put("elapsed", SystemClock.elapsedRealtime())
        // The boot count and elapsed time let restoreState tell whether the deadline still refers
        // to the current boot.
        put("boot", Settings.Global.getInt(snapshots.context.contentResolver, Settings.Global.BOOT_COUNT, -1))
        put("paused", state.isPaused)
        put("cycles", state.completedCycles)
        put("tree", state.sessionTreeType.name)
        put("id", sessionId)
        put("habit", habitId ?: JSONObject.NULL)
        put("startedAt", startedAt.toString())
        put("pending", pendingCompletion ?: JSONObject.NULL)
        put("rarity", state.lastRarity?.name ?: JSONObject.NULL)
        put("plantSkin", state.plantSkin?.name ?: JSONObject.NULL)
    }

    /**
     * The snapshot is written before the flow is updated. If the write throws, the in-memory
     * session fields roll back to the last persisted copy, except while a completion is pending,
     * and the error propagates.
     */
    private fun publish(next: TimerState) {
        try {
            snapshots.write(JSONObject().write(next))
        } catch (e: Exception) {
            if (pendingCompletion == null) {
                lastPersisted?.let { snapshot ->
                    sessionId = snapshot.sessionId
                    habitId = snapshot.habitId
                    startedAt = snapshot.startedAt
                    deadlineMs = snapshot.deadlineMs
                    remainingMs = snapshot.remainingMs
                    sessionOnCallAtPause = snapshot.sessionOnCallAtPause
                    autoResumeAfterCall = snapshot.autoResumeAfterCall
                }
            }
            throw e
        }
        lastPersisted = snapshotNow()
        _state.value = next.copy(storageError = false)
    }

    companion object {
        /**
         * Rounds up to whole seconds: 1 ms gives 1 and 1_001 ms gives 2. Negatives become 0, and
         * the result is capped at Int.MAX_VALUE.
         */
        private fun Long.toCeilSeconds(): Int = ((coerceAtLeast(0) + 999) / 1000).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
    }
}
