package app.task.ui;

import app.ui.tasks.TaskComposablesKt;

public final class SyncValueHandler implements L5.c_2 {
    public final W.X_2 queryState;
    public final W.X_2 resultState;
    public final W.a0_2 floatState;

    public SyncValueHandler(W.X_2 queryState, W.X_2 resultState, W.a0_2 floatState) {
        this.queryState = queryState;
        this.resultState = resultState;
        this.floatState = floatState;
    }

    @Override
    public final Object invoke(Object obj) {
        long offset = ((o0.c_2) obj).a;
        // A null query is copied through as null. The slider is zeroed after the copy either way.
        Integer query = (Integer) queryState.getValue();
        resultState.setValue(query);
        TaskComposablesKt.setSliderValue(floatState, 0.0f);
        return y5.z_2.a;
    }
}
