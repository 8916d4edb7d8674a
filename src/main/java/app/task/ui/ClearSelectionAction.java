/*
 * Clears a selection held in Compose state, zeroes a float state, then hands the current items to
 * a callback. Mode 0 writes the float directly, while other modes go through
 * TaskComposablesKt.setSliderValue.
 */
package app.task.ui;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.ui.tasks.TaskComposablesKt;

public final class ClearSelectionAction implements Function0 {
    public final int mode;
    public final Function1 callback;
    public final SnapshotStateList items;
    public final MutableState selectionState;
    public final MutableFloatState floatState;

    public ClearSelectionAction(Function1 callback, SnapshotStateList items, MutableState selectionState, MutableFloatState floatState, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.items = items;
        this.selectionState = selectionState;
        this.floatState = floatState;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                // The selection and float are reset before the callback runs, so a callback that
                // reads them sees null and zero.
                selectionState.setValue(null);
                floatState.setFloatValue(0.0f);
                // The callback receives the result of toList(), not the mutable SnapshotStateList
                // object itself.
                List item = items.toList();
                callback.invoke(item);
                return Unit.INSTANCE;
            }
            default: {
                selectionState.setValue(null);
                TaskComposablesKt.setSliderValue(floatState, 0.0f);
                List item = items.toList();
                callback.invoke(item);
                return Unit.INSTANCE;
            }
        }
    }
}
