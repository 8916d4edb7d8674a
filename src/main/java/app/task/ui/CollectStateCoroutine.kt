/*
 * Wires three shared state holders to a long-press drag detector in a pointer-input scope: invoke
 * builds one callback per drag phase, each bound to one state, and passes them positionally to
 * detectDragGesturesAfterLongPress, which suspends while it handles gestures.
 */
package app.task.ui

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import app.settings.ui.FieldUpdater

internal class CollectStateCoroutine(
    private val sourceFlow: MutableState<Any?>,
    private val titleFlow: MutableState<Any?>,
    private val statusFlow: MutableState<Any?>,
) {
    suspend fun invoke(state: PointerInputScope) {
        // Fills the onDragStart slot, the detector's first positional parameter.
        val fieldUpdater =
            FieldUpdater(this.sourceFlow, 18)

        val filterField =
            FilterStateAction(this.titleFlow, 27)

        // Fills the onDragCancel slot, so drag end and drag cancel both act on titleFlow.
        val writerField =
            FilterStateAction(this.titleFlow, 28)

        // Fills the onDrag slot, which receives each pointer change and offset.
        val emitFlow =
            FlowEmitter(this.statusFlow, 0)

        // Hands the four gesture callbacks to the pointer input detector
        state.detectDragGesturesAfterLongPress(
            fieldUpdater,
            filterField as () -> Unit,
            writerField as () -> Unit,
            emitFlow as (PointerInputChange, Offset) -> Unit,
        )
    }
}
