/*
 * Builds the drag callbacks for one task row from shared index, selection, offset and order state.
 * It hands them to detectDragGestures. Start, end and cancel go to SyncValueHandler,
 * ClearSelectionAction and ActionLambda, and movement goes to DragChangeHandler.
 */
package app.task.ui

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import app.challenges.ActionLambda

// Pointer-input block that detects drag gestures on a task row.
class DragCoroutine(val currentIndex: MutableState<Int>, val selectedIndex: MutableState<Int?>, val offsetState: MutableFloatState, val onSelect: (Int) -> Unit, val order: SnapshotStateList<Any?>, val itemHeight: Float) : suspend (PointerInputScope) -> Unit {
    /**
     * Handlers are rebuilt on every call, so each run of the block gets fresh ones over the same
     * state. The casts fit the handlers to detectDragGestures' onDragStart and onDragEnd parameter
     * types. Arguments are positional: start, end, cancel, drag. DragChangeHandler takes the
     * selected index, not currentIndex.
     */
    override suspend fun invoke(scope: PointerInputScope) { val onDragStart=SyncValueHandler(currentIndex, selectedIndex, offsetState); val onDragEnd=ClearSelectionAction(onSelect, order, selectedIndex, offsetState, 1); val onDragCancel=ActionLambda(13, selectedIndex, offsetState); val onDrag=DragChangeHandler(itemHeight, order, offsetState, selectedIndex); scope.detectDragGestures(onDragStart as (Offset) -> Unit, onDragEnd as () -> Unit, onDragCancel, onDrag) }
}
