/*
 * Turns vertical drag movement into a reorder of a snapshot list. Each delta is added to the
 * shared offset. Once the offset passes half an item height, the selected item swaps with its
 * neighbour. The selected index follows the item, and the offset moves back by one item height so
 * the row stays under the pointer.
 */
package app.task.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import app.ui.tasks.setSliderValue

// Moves the dragged item by one slot whenever the drag offset passes half an item height.
class DragChangeHandler(val itemHeight: Float, val items: SnapshotStateList<Any?>, val offset: MutableFloatState, val index: MutableState<Int?>) : (PointerInputChange, Offset) -> Unit {
    /**
     * Worked example with itemHeight 100 and index 2: offset 40 plus delta 15 gives 55, which is
     * above 50. The item moves to slot 3, the index becomes 3, and setSliderValue gets 55 - 100 =
     * -45. At most one slot moves per event. Nothing moves with no selection or at either list
     * end.
     */
    override fun invoke(change: PointerInputChange, amount: Offset) { change.consume(); val previous=offset.floatValue; setSliderValue(offset, amount.y + previous); val current=index.value; if (current != null) { val curr=current; if (offset.floatValue > itemHeight / 2f && curr < items.lastIndex) { val moved=items.removeAt(curr); items.add(curr + 1, moved); index.value = curr + 1; setSliderValue(offset, offset.floatValue - itemHeight) } else if (offset.floatValue < (-itemHeight) / 2f && curr > 0) { val moved=items.removeAt(curr); items.add(curr - 1, moved); index.value = curr - 1; setSliderValue(offset, offset.floatValue + itemHeight) } } }
}
