package app.sound

import android.content.Context
import android.media.MediaPlayer
import app.timer.PomodoroTimer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Plays the meditation sounds. The focus timer resets it when a work phase starts, so a meditation
 * sound never plays under a focus session; the timer is reached lazily because each needs the other.
 * It also counts the meditation down, one second at a time, for the meditation screen and its bar.
 */
class SoundEngine(val context: Context, val timer: dagger.Lazy<PomodoroTimer>) {
    var player: MediaPlayer? = null
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var ticker: Job? = null
    private val _state = MutableStateFlow(MeditationState())
    val state: StateFlow<MeditationState> = _state

    /** Starts a meditation of [minutes], replacing one that runs. */
    fun start(minutes: Int) {
        reset()
        _state.value = MeditationState(totalSeconds = minutes * 60, remainingSeconds = minutes * 60, isRunning = true)
        ticker = scope.launch { countDown() }
    }

    /** Pauses a running meditation or resumes a paused one; without a meditation it does nothing. */
    fun toggle() {
        val current = _state.value
        if (!current.isActive) return
        if (current.isRunning) {
            ticker?.cancel()
            player?.pause()
            _state.update { it.copy(isRunning = false) }
        } else {
            player?.start()
            _state.update { it.copy(isRunning = true) }
            ticker = scope.launch { countDown() }
        }
    }

    private suspend fun countDown() {
        while (_state.value.remainingSeconds > 0) {
            delay(1_000)
            _state.update { if (it.isRunning) it.copy(remainingSeconds = it.remainingSeconds - 1) else it }
        }
        reset()
    }

    /** Stops and releases whatever is playing, and ends the meditation. */
    fun reset() {
        ticker?.cancel()
        ticker = null
        player?.release()
        player = null
        _state.value = MeditationState()
    }
}
