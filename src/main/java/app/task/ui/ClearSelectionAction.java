package app.task.ui;

import app.ui.tasks.TaskComposablesKt;

public final class ClearSelectionAction implements L5.a_2 {
    public final int mode;
    public final L5.c_2 callback;
    public final g0.q_2 items;
    public final W.X_2 selectionState;
    public final W.a0_2 floatState;

    public ClearSelectionAction(L5.c_2 callback, g0.q_2 items, W.X_2 selectionState, W.a0_2 floatState, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.items = items;
        this.selectionState = selectionState;
        this.floatState = floatState;
    }

    /**
     * Both modes clear the selection and zero the float before calling back, so the callback runs
     * with the reset already applied. They differ only in how zero is written.
     */
    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                selectionState.setValue(null);
                floatState.i(0.0f);
                a0.c_2 item = items.e().c;
                callback.invoke(item);
                return y5.z_2.a;
            }
            default: {
                selectionState.setValue(null);
                TaskComposablesKt.setSliderValue(floatState, 0.0f);
                a0.c_2 item = items.e().c;
                callback.invoke(item);
                return y5.z_2.a;
            }
        }
    }
}
