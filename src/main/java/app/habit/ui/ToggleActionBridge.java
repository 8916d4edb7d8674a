package app.habit.ui;

/**
 * Hands a mode to HabitFormKt.syncProgressType. Modes 0 and 1 pass through unchanged.
 */
public final class ToggleActionBridge implements L5.a_2 {
    public final int mode;
    public final W.b0_2 toggleState;
    public final W.b0_2 countState;
    public final W.b0_2 rangeState;
    public final W.b0_2 timeState;

    public ToggleActionBridge(W.b0_2 toggleState, W.b0_2 countState, W.b0_2 rangeState, W.b0_2 timeState, int mode) {
        this.mode = mode;
        this.toggleState = toggleState;
        this.countState = countState;
        this.rangeState = rangeState;
        this.timeState = timeState;
    }

    @Override
    public Object invoke() {
        switch (this.mode) {
            case 0:

                HabitFormKt.syncProgressType(this.toggleState, this.countState, this.rangeState, this.timeState, 0);
                return y5.z_2.a;
            case 1:

                HabitFormKt.syncProgressType(this.toggleState, this.countState, this.rangeState, this.timeState, 1);
                return y5.z_2.a;
            // Any other mode, negatives included, is sent as 2, so mode 5 passes 2.
            default:

                HabitFormKt.syncProgressType(this.toggleState, this.countState, this.rangeState, this.timeState, 2);
                return y5.z_2.a;

        }
    }
}
