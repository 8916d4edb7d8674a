package app.habit.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/** 行内的指针手势，交给 TimerActionMap 处理。 */
@Suppress("UNCHECKED_CAST")
suspend fun PointerInputScope.HabitRowEffect(
    position: Int,
    limit: Int,
    checkedState: MutableState<(Int) -> Unit>,
) {
    // Pass this scope and a MinuteSnapCallback built from position, limit and checkedState.
    detectTapGestures(
        onTap = MinuteSnapCallback(position, limit, this, checkedState) as (Offset) -> Unit,
    )
}
