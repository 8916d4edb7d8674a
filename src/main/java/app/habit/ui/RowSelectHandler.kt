/*
 * Adapts selectItemForMove to a one-argument HabitItem callback, passing along the haptic feedback
 * and the shared selected and input states; every kind value takes the same call.
 */
package app.habit.ui

import androidx.compose.runtime.MutableState
import app.today.selectItemForMove

class RowSelectHandler(
  private val feedback: androidx.compose.ui.hapticfeedback.HapticFeedback, private val selected: MutableState<String?>, private val inputState: MutableState<Int?>, private val kind: Int) : Function1<HabitItem, Unit> {
  override fun invoke(item: HabitItem) {
    when(kind) {
      0 -> {
        selectItemForMove(feedback, selected, inputState, item)
      }
      else ->{
        selectItemForMove(feedback, selected, inputState, item)
      }
    }
  }
}
