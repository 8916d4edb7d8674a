/*
 * Callback taking an Offset that copies the Integer held in queryState into resultState. It then
 * sets the float state to 0 through TaskComposablesKt.setSliderValue.
 */
package app.task.ui;

import app.ui.tasks.TaskComposablesKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.geometry.Offset;

public final class SyncValueHandler implements Function1 {
    public final MutableState queryState;
    public final MutableState resultState;
    public final MutableFloatState floatState;

    public SyncValueHandler(MutableState queryState, MutableState resultState, MutableFloatState floatState) {
        this.queryState = queryState;
        this.resultState = resultState;
        this.floatState = floatState;
    }

    @Override
    public final Object invoke(Object obj) {
        Offset offset = (Offset) obj;
        // The Offset's coordinates play no part in the result. A null query is copied as null,
        // leaving resultState null.
        Integer query = (Integer) queryState.getValue();
        resultState.setValue(query);
        TaskComposablesKt.setSliderValue(floatState, 0.0f);
        return Unit.INSTANCE;
    }
}
