package app.sound

/** A meditation: its length, the seconds left, and whether it counts down now (not paused). */
data class MeditationState(
    val totalSeconds: Int = 0,
    val remainingSeconds: Int = 0,
    val isRunning: Boolean = false,
) {
    /** A meditation has been started and has not ended. */
    val isActive: Boolean get() = totalSeconds > 0
}
