package app.task.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * Stops a running rest countdown: the remaining seconds in [timer] drop to 0, which also ends the
 * ticking loop, and the chosen rest length in [seconds] is cleared.
 */
class CounterAction(
    private val seconds: MutableState<Int>,
    private val timer: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        timer.intValue = 0
        seconds.value = 0
    }
}
