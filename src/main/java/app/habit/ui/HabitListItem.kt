package app.habit.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.actions.HabitProgressAction
import app.callbacks.BoundCallback
import app.habit.ui.HabitCardContent
import app.handlers.DragEndHandler
import app.handlers.DragStartHandler
import app.positions.HabitPositionCallback
import com.calrotix.app.domain.model.HabitWithProgress

/**
 * Renders one row of the habit list. The row is picked by the index that the lazy list passes in.
 */
class HabitListItem(
    val habits: List<HabitWithProgress>,
    val haptics: x0.a_2,
    val viewModel: HabitViewModel,
    val onItemClick: (HabitWithProgress) -> Unit,
    val onCardAction: () -> Unit,
    val itemHeight: Float,
    val itemSpacing: Float,
    val draggingIndex: MutableState<Int?>,
    val dragOffset: MutableFloatState,
    val editTarget: MutableState<Any?>,
    val deleteTarget: MutableState<Any?>,
    val itemPositions: g0.t_2,
    val reorderState: g0.q_2
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if index is outside habits, so the item count given to the list must come from
        // this same list.
        val habitProgress = habits[index]
        // Only one row can drag at a time, because draggingIndex holds a single index and this row
        // compares itself against it.
        val isDragging = draggingIndex.value == index
        // Only the item being dragged follows the drag offset
        val offset = if (isDragging) dragOffset.floatValue else 0f

        val onToggle = remember(haptics, viewModel, habitProgress) {
            HabitProgressAction(habitProgress, viewModel, haptics, 1)
        }

        val onClick = remember(onItemClick, habitProgress) {
            BoundCallback(16, onItemClick, habitProgress)
        }

        // Both setters are keyed only on habitProgress. They are rebuilt when the row's habit
        // changes but not when the target states change.
        val onEdit = remember(habitProgress) { HabitStateSetter(habitProgress, editTarget, 0) }
        val onDelete = remember(habitProgress) { HabitStateSetter(habitProgress, deleteTarget, 1) }

        val onPositioned = remember(habitProgress) {
            HabitPositionCallback(4, itemPositions, habitProgress)
        }

        // Keyed on index, so a row that lands at a new position after a reorder gets a handler
        // that reports its new index.
        val onDragStart = remember(index) {
            DragStartHandler(index, draggingIndex, dragOffset, 1)
        }

        // Rebuilt only when the sizes change. The reorderState, itemPositions and drag states
        // captured the first time are reused after that.
        val onDrag = remember(itemHeight, itemSpacing) {
            DragMoveHandler(reorderState, itemPositions, itemHeight, itemSpacing, draggingIndex, dragOffset)
        }

        val onDragEnd = remember(viewModel) {
            DragEndHandler(viewModel, reorderState, draggingIndex, dragOffset, 1)
        }

        HabitCardContent(
            habitProgress,
            onToggle,
            onClick,
            onCardAction,
            onEdit,
            onDelete,
            null,
            isDragging,
            offset,
            onPositioned,
            onDragStart,
            onDrag,
            onDragEnd
        )
    }
}
