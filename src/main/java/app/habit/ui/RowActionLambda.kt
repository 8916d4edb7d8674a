/*
 * Zero-argument row callback whose effect is chosen by kind: 0 opens the item editor for the row's
 * command, and any other value toggles that command's key in selected.
 */
package app.habit.ui

import androidx.compose.runtime.MutableState
import app.tasks.CommandOption
import app.today.openItemEditor

class RowActionLambda(private val row: TimelineEntry,
                              private val selected: MutableState<String?>, private val inputState: MutableState<Int?>,
                              private val kind: Int) : Function0<Unit> {
  override fun invoke() {
    when(kind) {
      0 -> openItemEditor(
          selected, inputState,
          (row as CommandOption).command
      )
      else ->{
        // Tapping the already selected key clears it. The row must be a CommandOption or the cast
        // throws.
        selected.value = (row as CommandOption).command.key
            .takeUnless { it == selected.value }
        inputState.value = null
      }
    }
  }
}
