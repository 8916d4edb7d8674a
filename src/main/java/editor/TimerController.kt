package editor

/**
 * The timer screen's sound and vibration side: both are prepared before a session starts, and
 * stop ends whatever is playing.
 */
interface TimerController {
    fun prepareSound()

    fun prepareHaptics()

    fun stop()
}
