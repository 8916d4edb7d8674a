package app.actions

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import app.habit.ui.EdgeExpandEntry
import app.habit.ui.HabitViewModel
import app.tasks.CommandOption
import app.today.selectItemForMove
import app.today.toggleItemDone

/**
 * Callbacks of a day timeline row that hold the row and two values, chosen by [kind]: 25 marks the
 * row's entry done or not done ([first] the row, [second] the today view model, [third] the
 * haptics); 26 shows four more hours at an edge ([first] the edge row, [second] and [third] the
 * counts of hours shown before and after the usual span).
 */
class RowBoundAction(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            25 -> toggleItemDone(second as HabitViewModel, third as HapticFeedback, (first as CommandOption).command)
            else -> {
                val counter = (if ((first as EdgeExpandEntry).earlier) second else third) as MutableIntState
                counter.intValue = counter.intValue + 4
            }
        }
    }
}

/**
 * A long press on a timeline row ([row]): its entry is picked to be moved to the next tapped slot
 * ([selected] gets its key) and a time being typed ([draft]) is dropped. Every kind does the same.
 */
class RowStateAction(
    private val row: CommandOption,
    private val feedback: HapticFeedback,
    private val selected: MutableState<String?>,
    private val draft: MutableState<Int?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() = selectItemForMove(feedback, selected, draft, row.command)
}
