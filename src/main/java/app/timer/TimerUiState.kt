/*
 * Describes what the timer screen shows: restore, save and error flags, the selected habit, phase
 * and kind, second counts, cycle and reward details, and settings, with progress derived from the
 * counts.
 */
package app.timer

import com.calrotix.app.domain.model.Habit
import com.calrotix.app.domain.model.PlantSkin
import com.calrotix.app.domain.model.PomodoroSettings
import com.calrotix.app.domain.model.TreeRarity
import com.calrotix.app.domain.model.TreeType

/** The timer's state, also known as TimerState. */
typealias TimerState = TimerUiState

/**
 * Defaults describe a restoring, idle work phase with zero seconds.
 */
data class TimerUiState(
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
    val settings: PomodoroSettings = PomodoroSettings()
) {
    /**
     * Fraction elapsed. For example, 1500 total and 300 remaining gives 1 - 0.2 = 0.8. A zero
     * total returns 0 rather than dividing by zero.
     */
    val progress: Float get() = if (totalSeconds == 0) 0f else 1f - remainingSeconds.toFloat() / totalSeconds
}
