package app.task.ui

import taskscreen.TaskListKt

// Moves the dragged item by one slot whenever the drag offset passes half an item height.
class DragChangeHandler(val itemHeight: Float, val items: g0.q_2<Any?>, val offset: W.a0_2, val index: W.X_2<Int?>) : (B0.s_2, o0.c_2) -> Unit {
    /**
     * With itemHeight 100 and offset 60, the item swaps with the next one, the index goes up by 1
     * and the offset becomes -40. The item never moves past the first or last slot.
     */
    override fun invoke(change: B0.s_2, amount: o0.c_2) { change.a(); val previous=offset.h(); TaskListKt.setOffset(offset, o0.c_2.e(amount.a) + previous); val current=index.value; if (current != null) { val curr=current; if (offset.h() > itemHeight / 2f && curr < items.lastIndex) { val moved=items.removeAt(curr); items.add(curr + 1, moved); index.value = curr + 1; TaskListKt.setOffset(offset, offset.h() - itemHeight) } else if (offset.h() < (-itemHeight) / 2f && curr > 0) { val moved=items.removeAt(curr); items.add(curr - 1, moved); index.value = curr - 1; TaskListKt.setOffset(offset, offset.h() + itemHeight) } } }
}
