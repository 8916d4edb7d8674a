package app.habit.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State

/**
 * The end (kind 0) and cancel (kind 1) handlers of a habit board drag: both run the callback that
 * [state] holds at that moment, then put the drag offset back to 0.
 */
class ErrorResult(
    private val state: State<() -> Unit>,
    private val offset: MutableFloatState,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                state.value()
                offset.floatValue = 0f
            }
            else -> {
                state.value()
                offset.floatValue = 0f
            }
        }
    }
}
