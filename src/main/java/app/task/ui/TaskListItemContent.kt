/*
 * Renders one row of the task list by index and picks between a plain TaskRow and a draggable
 * AnimatedToggle by task type. Draggable rows share three holders with every other row:
 * selectedIndex marks the dragged row, progressState holds its offset and density holds the
 * working order. A drag runs start, then the DragReorderHandler updates, then end. Start claims
 * the row and resets the offset; end reports the new order and clears both markers. Callbacks are
 * wrapped in remember, so each row keeps the same lambda until its keys change.
 */
package app.task.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.calrotix.app.domain.model.TaskType
import app.ui.tasks.AnimatedToggle
import app.ui.tasks.TaskRow

internal class TaskListItemContent(
    private val tasks: List<DayTaskItem>,
    private val onPrimaryAction: (DayTaskItem) -> Unit,
    private val onSecondaryAction: (DayTaskItem) -> Unit,
    private val onSelect: (DayTaskItem, Int) -> Unit,
    private val onSkip: (DayTaskItem) -> Unit,
    private val onDelete: (DayTaskItem) -> Unit,
    private val itemHeight: Float,
    private val onReschedule: (List<DayTaskItem>) -> Unit,
    private val onUndo: (DayTaskItem) -> Unit,
    private val selectedIndex: MutableState<Int?>,
    private val progressState: MutableFloatState,
    private val density: SnapshotStateList<DayTaskItem>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The row is read from tasks while reordering acts on density, and index must lie inside
        // tasks.
        val task = this.tasks[index]
        // Accumulate and debt tasks get no drag handling, so they never touch the shared drag
        // state.
        if (task.task.type == TaskType.ACCUMULATE || task.task.type == TaskType.DEBT) {
            TaskRow(
                task,
                remember(this.onPrimaryAction, task, this.onSecondaryAction) {
                    {
                        // One tap runs both actions, primary first.
                        this.onPrimaryAction(task)
                        this.onSecondaryAction(task)
                    }
                },
                remember(this.onSelect, task) { { value: Int -> this.onSelect(task, value) } },
                remember(this.onSkip, task) { { this.onSkip(task) } }
            )
            // Returning here keeps the draggable row from being drawn as well.
            return
        }
        // Only the dragged row is passed the live offset. Every other row gets 0f, so only that
        // one row reflects the drag progress.
        val isSelected = this.selectedIndex.value == index
        // The drag handler below is remembered on itemHeight alone, since the holders it is given
        // are the same for every row.
        AnimatedToggle(
            task,
            isSelected,
            if (isSelected) this.progressState.floatValue else 0f,
            remember(this.onDelete, task) { { this.onDelete(task) } },
            remember(this.onPrimaryAction, task, this.onSecondaryAction) {
                {
                    this.onPrimaryAction(task)
                    this.onSecondaryAction(task)
                }
            },
            // Drag start: this row becomes the dragged one.
            remember(index) {
                {
                    // Keyed on index alone, because selectedIndex and progressState are the same
                    // holders for every call.
                    this.selectedIndex.value = index
                    this.progressState.floatValue = 0f
                }
            },
            // Drag: moves the dragged row once the offset passes half a row's height.
            remember(this.itemHeight) { DragReorderHandler(this.itemHeight, this.density, this.progressState, this.selectedIndex) as (Float) -> Unit },
            // Drag end: hands over the new order and clears the drag state.
            remember(this.onReschedule) {
                {
                    // toList copies the working order, so later changes to density leave the list
                    // already handed over unchanged. The markers are cleared only afterwards,
                    // which leaves no row selected.
                    this.onReschedule(this.density.toList())
                    this.selectedIndex.value = null
                    this.progressState.floatValue = 0f
                }
            },
            remember(this.onUndo, task) { { this.onUndo(task) } },
            remember(this.onSkip, task) { { this.onSkip(task) } }
        )
    }
}
