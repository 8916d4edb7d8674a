package app.task.ui;

public final class ResetIndexAction implements L5.a_2 {
    public final int mode;
    public final int value;
    public final W.X_2 valueState;
    public final W.a0_2 floatState;

    public ResetIndexAction(int value, W.X_2 valueState, W.a0_2 floatState, int mode) {
        this.mode = mode;
        this.value = value;
        this.valueState = valueState;
        this.floatState = floatState;
    }

    /**
     * Every mode stores value as an Integer and then zeroes the float state, so mode has no effect
     * and both always change together.
     */
    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                Integer val = value;
                valueState.setValue(val);
                floatState.i(0.0f);
                return y5.z_2.a;
            }
            default: {
                Integer val = value;
                valueState.setValue(val);
                floatState.i(0.0f);
                return y5.z_2.a;
            }
        }
    }
}
