/*
 * Renders one lazy-list row for the task at the given index and wires it for drag reordering.
 * While that index equals the selected index, a remembered DragLayerBlock over the shared offset
 * state becomes a graphicsLayer. Only the dragged row gets this transform. A layout node built
 * with LayoutNodes.boxPolicy and TopStart alignment then carries a pointerInput modifier keyed on
 * task.id. Its block is a DragCoroutine sharing the selected index, offset and order list with
 * every other row. Inside the node, TaskRow shows the task, its due date, and remembered complete
 * and swipe actions. All of these are bracketed by matching start and end replace groups.
 */
package app.task.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import app.ui.compose.LayoutNodes
import app.ui.tasks.TaskRow
import com.calrotix.app.domain.model.Task
import kotlin.jvm.internal.Lambda

// Lazy list item for one task: the dragged row follows the drag offset, and pointer input reorders the list.
class TaskItemContent(val tasks: List<Task>, val onSelect: (Int) -> Unit, val dragOffset: Float, val selectedIndex: MutableState<Int?>, val offsetState: MutableFloatState, val order: SnapshotStateList<Any?>, val onComplete: (Task) -> Unit, val onSwipe: (Task) -> Unit) : Lambda<Unit>(4), (LazyItemScope, Int, Composer, Int) -> Unit {
    /**
     * When changed leaves a slot undetermined, the composer is asked and 4 or 2 (scope) and 32 or
     * 16 (index) are ORed in. Skipping needs flags & 147 == 146. For example, changed 0 with
     * nothing new gives 18 and recomposes, while bits 2, 16 and 128 skip. DragLayerBlock is
     * remembered once. DragCoroutine is rebuilt when currentIndex, onSelect or dragOffset changes,
     * and dragOffset serves as its item height. Each TaskClickAction is rebuilt when its callback
     * or task instance changes. Tag 0 is completion and 1 is swipe.
     */
    @OptIn(InternalComposeApi::class)
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) { var changedFlags=changed; if ((changed and 6) == 0) { changedFlags = (if (composer.changed(scope)) 4 else 2) or changed }; if (((if ((changed and 48) == 0) changedFlags or (if (composer.changed(index)) 32 else 16) else changedFlags) and 147) == 146 && composer.skipping) { composer.skipToGroupEnd() } else { val task=tasks[index]; val composerImpl=composer; composerImpl.startReplaceGroup(1915434085); val isDragging=selectedIndex.value == index; val currentIndex=(@Composable { rememberUpdatedState(index) } as (Composer, Int) -> MutableState<Int>)(composerImpl, 0); var modifier: Modifier = Modifier; composerImpl.startReplaceGroup(2001478351); val empty=Composer.Empty; if (isDragging) { composerImpl.startReplaceGroup(2001480506); var remembered=composerImpl.rememberedValue(); if (remembered === empty) { remembered = DragLayerBlock(offsetState); composerImpl.updateRememberedValue(remembered) }; val transform=remembered as (Any?) -> Unit; composerImpl.endReplaceGroup(); modifier = modifier.graphicsLayer(transform) }; composerImpl.endReplaceGroup(); val key=task.id; composerImpl.startReplaceGroup(2001493058); val dragChanged=composerImpl.changed(currentIndex) or composerImpl.changed(onSelect) or composerImpl.changed(dragOffset); var dragBlock=composerImpl.rememberedValue(); if (dragChanged || dragBlock === empty) { dragBlock = DragCoroutine(currentIndex, selectedIndex, offsetState, onSelect, order, dragOffset); composerImpl.updateRememberedValue(dragBlock) }; val pointerBlock=dragBlock as suspend PointerInputScope.() -> Unit; composerImpl.endReplaceGroup(); val pointerModifier=modifier.pointerInput(key, pointerBlock); val measurePolicy=LayoutNodes.boxPolicy(Alignment.TopStart, false); val keyHash=composerImpl.compoundKeyHash; val locals=composerImpl.currentCompositionLocalMap; val materialized=LayoutNodes.materialize(composerImpl, pointerModifier); val nodeFactory=LayoutNodes.constructor; composerImpl.startReusableNode(); if (composerImpl.inserting) { composerImpl.createNode(nodeFactory) } else { composerImpl.useNode() }; LayoutNodes.set(LayoutNodes.setMeasurePolicy, composerImpl, measurePolicy); LayoutNodes.set(LayoutNodes.setLocals, composerImpl, locals); val setKeyHash=LayoutNodes.setKeyHash; if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) { LayoutNodes.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash) }; LayoutNodes.set(LayoutNodes.setModifier, composerImpl, materialized); val dueDate=task.dueDate; composerImpl.startReplaceGroup(1340294316); val completeChanged=composerImpl.changed(onComplete) or composerImpl.changedInstance(task); var completeAction=composerImpl.rememberedValue(); if (completeChanged || completeAction === empty) { completeAction = TaskClickAction(onComplete, task, 0); composerImpl.updateRememberedValue(completeAction) }; val onCompleteClick=completeAction as () -> Unit; composerImpl.endReplaceGroup(); composerImpl.startReplaceGroup(1340295246); val swipeChanged=composerImpl.changed(onSwipe) or composerImpl.changedInstance(task); var swipeAction=composerImpl.rememberedValue(); if (swipeChanged || swipeAction === empty) { swipeAction = TaskClickAction(onSwipe, task, 1); composerImpl.updateRememberedValue(swipeAction) }; val onSwipeClick=swipeAction as () -> Unit; composerImpl.endReplaceGroup(); (@Composable { TaskRow(task, dueDate, onCompleteClick, onSwipeClick) } as (Composer, Int) -> Unit)(composerImpl, 0); composerImpl.endNode(); composerImpl.endReplaceGroup() } }
}
