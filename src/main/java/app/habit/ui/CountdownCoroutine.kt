package app.habit.ui

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

// Decrements the counter once per second until it reaches zero.
class CountdownCoroutine(val countdown: MutableIntState) {

    /**
     * Returns at once if the value is already zero or below.
     */
    suspend fun run() {
        while (countdown.intValue > 0) {
            // Waits before each decrement, so 3 takes three seconds to reach 0.
            delay(1000L)
            countdown.intValue = countdown.intValue - 1
        }
    }

}
