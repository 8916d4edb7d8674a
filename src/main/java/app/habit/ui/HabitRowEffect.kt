package app.habit.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

/** 行内的指针手势，交给 TimerActionMap 处理。 */
suspend fun PointerInputScope.HabitRowEffect(
    position: Int,
    limit: Int,
    checkedState: MutableState<Boolean>,
) {
    // Pass this scope and a TimerActionMap built from position, limit and checkedState.
    y.e1.d(
        this,
        null,
        TimerActionMap(position, limit, this, checkedState),
    )
}
