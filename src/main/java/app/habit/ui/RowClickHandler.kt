/*
 * Adapts toggleItemDone to a one-argument HabitItem callback; both kind branches make the same
 * call, so kind does not change the outcome.
 */
package app.habit.ui

import app.today.toggleItemDone

class RowClickHandler(private val viewModel: HabitViewModel, private val feedback: androidx.compose.ui.hapticfeedback.HapticFeedback,
                              private val kind: Int) : Function1<HabitItem, Unit> {
  override fun invoke(item: HabitItem) {
    when (kind) {
      0 -> toggleItemDone(viewModel, feedback, item)
      else ->{
        toggleItemDone(viewModel, feedback, item)
      }
    }
  }
}
