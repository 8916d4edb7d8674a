package app.timer

import com.calrotix.app.domain.model.Habit
import com.calrotix.app.domain.model.PlantSkin
import com.calrotix.app.domain.model.PomodoroSettings
import com.calrotix.app.domain.model.TreeRarity
import com.calrotix.app.domain.model.TreeType

data class TimerUiState(
    val isRestoring: Boolean,
    val isSaving: Boolean,
    val storageError: Boolean,
    val exactAlarmAvailable: Boolean,
    val habit: Habit?,
    val phase: TimerStatus,
    val kind: TimerPhase,
    val totalSeconds: Int,
    val remainingSeconds: Int,
    val isPaused: Boolean,
    val completedCycles: Int,
    val lastRarity: TreeRarity?,
    val sessionTreeType: TreeType,
    val plantSkin: PlantSkin?,
    val settings: PomodoroSettings
) {
    /**
     * Fraction elapsed: 1500 total and 375 remaining gives 0.75. A zero total yields 0 rather than
     * dividing by zero.
     */
    val progress: Float get() = if (totalSeconds == 0) 0f else 1f - remainingSeconds.toFloat() / totalSeconds
}
