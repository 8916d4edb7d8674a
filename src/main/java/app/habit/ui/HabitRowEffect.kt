package app.habit.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope

/** 行内的指针手势，交给 TimerActionMap 处理。 */
suspend fun PointerInputScope.HabitRowEffect(
    position: Int,
    limit: Int,
    checkedState: State<(Int) -> Unit>,
) {
    // Pass this scope and a TimerActionMap built from position, limit and checkedState.
    detectTapGestures(
        onTap = TimerActionMap(position, limit, this, checkedState),
    )
}
