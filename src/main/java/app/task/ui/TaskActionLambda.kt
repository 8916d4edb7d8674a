/*
 * A no-argument callback whose four untyped slots are cast according to kind when it runs, so each
 * slot must hold the type that kind expects or the cast throws ClassCastException. Kind 0 acts on
 * a task. A recurring task goes to the (Task, LocalDate) handler in state, with the date from the
 * TasksUiState in dateHolder; any other task goes to the (Task) handler in callback. Every other
 * kind ends a habit drag and saves the new order.
 */
package app.task.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.habit.ui.HabitViewModel
import com.calrotix.app.domain.model.HabitWithProgress
import com.calrotix.app.domain.model.Task
import java.time.LocalDate

class TaskActionLambda(
    val owner: Any?,
    val state: Any?,
    val dateHolder: Any?,
    val callback: Any?,
    val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val task = owner as Task
                if (task.isRecurring) {
                    @Suppress("UNCHECKED_CAST")
                    val onSchedule = state as (Task, LocalDate) -> Unit
                    val date = (dateHolder as TasksUiState).date
                    onSchedule(task, date)
                } else {
                    @Suppress("UNCHECKED_CAST")
                    val onComplete = callback as (Task) -> Unit
                    onComplete(task)
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST") val draggedId = dateHolder as MutableState<Any?>
                val dragOffset = callback as MutableFloatState
                @Suppress("UNCHECKED_CAST") val orderedItems = state as SnapshotStateList<HabitWithProgress>
                // Drag state is cleared before the order is saved, and toList hands the view model
                // a separate copy of the list.
                draggedId.value = null
                dragOffset.floatValue = 0.0f
                (owner as HabitViewModel).updateHabitOrder(orderedItems.toList())
            }
        }
    }
}
