/*
 * Forwards to HabitFormKt.syncProgressType with four int states and a selector: mode 0 passes 0,
 * mode 1 passes 1, and any other mode passes 2.
 */
package app.habit.ui;

public final class ToggleActionBridge implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final androidx.compose.runtime.MutableIntState toggleState;
    public final androidx.compose.runtime.MutableIntState countState;
    public final androidx.compose.runtime.MutableIntState rangeState;
    public final androidx.compose.runtime.MutableIntState timeState;

    /**
     * mode is the last constructor parameter; any value other than 0 or 1, negatives included,
     * leads to selector 2.
     */
    public ToggleActionBridge(androidx.compose.runtime.MutableIntState toggleState, androidx.compose.runtime.MutableIntState countState, androidx.compose.runtime.MutableIntState rangeState, androidx.compose.runtime.MutableIntState timeState, int mode) {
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

                // Each branch passes the four states in the same order; only the last argument
                // differs.
                HabitFormKt.syncProgressType(this.toggleState, this.countState, this.rangeState, this.timeState, 0);
                return kotlin.Unit.INSTANCE;
            case 1:

                HabitFormKt.syncProgressType(this.toggleState, this.countState, this.rangeState, this.timeState, 1);
                return kotlin.Unit.INSTANCE;
            default:

                // Example: mode 7 or mode -1 reaches this branch and sends 2.
                HabitFormKt.syncProgressType(this.toggleState, this.countState, this.rangeState, this.timeState, 2);
                return kotlin.Unit.INSTANCE;

        }
    }
}
