/*
 * Wires a long-press drag gesture on the habit board to shared Compose state holders.
 */
package app.habit.ui

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import app.task.ui.FlowEmitter

class HabitBoardCollector(
    private val habitsState: MutableState<() -> Unit>,
    private val progressState: MutableState<() -> Unit>,
    private val flowSource: MutableFloatState,
    private val selection: MutableState<(Offset) -> Unit>,
) {
    suspend operator fun invoke(scope: PointerInputScope) {
        // The arguments go in the library's order: drag start, drag end, drag cancel, then
        // per-move drag. End and cancel share one state pair and differ only in the 0/1 flag.
        scope.detectDragGesturesAfterLongPress(
            tapAction(habitsState),
            ErrorResult(progressState, flowSource, 0),
            ErrorResult(progressState, flowSource, 1),
            FlowEmitter(selection,     1)::invoke,
        )
    }
}
