package app.task.ui

// Pointer-input block that detects drag gestures on a task row.
class DragCoroutine(val currentIndex: W.X_2<Int>, val selectedIndex: W.X_2<Int?>, val offsetState: W.a0_2, val onSelect: (Int) -> Unit, val order: g0.q_2<Any?>, val itemHeight: Float) : suspend (B0.F_2) -> Unit {
    /**
     * All four handlers share selectedIndex and offsetState, so start, drag, end and cancel act on
     * one drag state.
     */
    override suspend fun invoke(scope: B0.F_2) { val onDragStart=DragCoroutine_Resume(currentIndex, selectedIndex, offsetState); val onDragEnd=DragCoroutine_Move(onSelect, order, selectedIndex, offsetState, 1); val onDragCancel=K4.f_2(13, selectedIndex, offsetState); val onDrag=DragChangeHandler(itemHeight, order, offsetState, selectedIndex); y.D_2.c(scope, onDragStart, onDragEnd, onDragCancel, onDrag) }
}
