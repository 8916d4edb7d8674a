package app.task.ui

import androidx.compose.runtime.MutableState

/** Flips the Boolean held in [state]; [kind] only tells the callers apart. */
@Suppress("UNCHECKED_CAST")
class ToggleAction(private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val flag = state as MutableState<Boolean>
        flag.value = !flag.value
    }
}
