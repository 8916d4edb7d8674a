package app.task.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * A savings or debt card's button: stores which entry the amount dialog makes (0 withdraws,
 * 1 adds) and opens the dialog.
 */
@Suppress("UNCHECKED_CAST")
class CardActionClick(private val entryState: MutableIntState, private val dialogState: MutableState<*>, private val index: Int) : () -> Unit {
    override fun invoke() {
        entryState.intValue = index
        (dialogState as MutableState<Boolean>).value = true
    }
}
