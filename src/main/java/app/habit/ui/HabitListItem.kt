/*
 * Composes one habit row as a lazy-list item lambda. It takes the habit at the given index,
 * decides whether that row is the one being dragged, and builds the card's callbacks. The drag
 * index, drag offset, edit and delete targets, position map and reorder list are all passed in
 * from outside, so every row reads and writes the same shared instances.
 */
package app.habit.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.hapticfeedback.HapticFeedback
import app.calendar.HabitActionLambda
import app.challenges.ActionLambda
import app.group.viewmodel.ActionCallback2
import app.onboarding.ColorPickerSection
import app.task.ui.ResetIndexAction
import app.task.ui.TaskActionLambda
import com.calrotix.app.domain.model.HabitWithProgress

class HabitListItem(
    val habits: List<HabitWithProgress>,
    val haptics: HapticFeedback,
    val viewModel: HabitViewModel,
    val onItemClick: (String) -> Unit,
    val onCardAction: () -> Unit,
    val itemHeight: Float,
    val itemSpacing: Float,
    val draggingIndex: MutableState<Int?>,
    val dragOffset: MutableFloatState,
    val editTarget: MutableState<Any?>,
    val deleteTarget: MutableState<Any?>,
    val itemPositions: SnapshotStateMap<String, Float>,
    val reorderState: SnapshotStateList<HabitWithProgress>
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must fall inside habits, or the list access throws IndexOutOfBoundsException.
        val habitProgress = habits[index]
        // draggingIndex is null when no drag is active, so no row matches then. For example, with
        // draggingIndex 2 only row 2 gets isDragging true.
        val isDragging = draggingIndex.value == index
        // Only the item being dragged follows the drag offset
        val offset = if (isDragging) dragOffset.floatValue else 0f

        // Each callback is remembered against the values it captures, so it is rebuilt only when
        // those keys change. The shared MutableState objects are not among the keys.
        val onToggle = remember(haptics, viewModel, habitProgress) {
            HabitActionLambda(habitProgress, viewModel, haptics, 1)
        }

        val onClick = remember(onItemClick, habitProgress) {
            ActionLambda(16, onItemClick, habitProgress)
        }

        // The edit and delete actions share one class and differ only in the target state and the
        // last flag, 0 or 1.
        val onEdit = remember(habitProgress) { SetValueAction(habitProgress, editTarget, 0) }
        val onDelete = remember(habitProgress) { SetValueAction(habitProgress, deleteTarget, 1) }

        val onPositioned = remember(habitProgress) {
            ActionCallback2(4, itemPositions, habitProgress)
        }

        // This is keyed on index, so a row that moves to a new position gets a drag-start callback
        // that carries its new index.
        val onDragStart = remember(index) {
            ResetIndexAction(index, draggingIndex, dragOffset, 1)
        }

        // This is keyed only on the size values, because the list and drag state it receives are
        // the same shared objects for every row.
        val onDrag = remember(itemHeight, itemSpacing) {
            HabitReorderAction(reorderState, itemPositions, itemHeight, itemSpacing, draggingIndex, dragOffset)
        }

        // This is keyed on viewModel alone, so one drag-end callback is kept for as long as the
        // view model stays the same.
        val onDragEnd = remember(viewModel) {
            TaskActionLambda(viewModel, reorderState, draggingIndex, dragOffset, 1)
        }

        ColorPickerSection.HabitCard(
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
