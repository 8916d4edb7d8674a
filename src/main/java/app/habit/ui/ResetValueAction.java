/*
 * Sets the captured MutableState to null when invoked. Both variants do the same thing, so variant
 * has no effect on the result.
 */
package app.habit.ui;

public final class ResetValueAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final androidx.compose.runtime.MutableState state;

    public ResetValueAction(androidx.compose.runtime.MutableState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                state.setValue(null);
                return kotlin.Unit.INSTANCE;
            default:
                state.setValue(null);
                return kotlin.Unit.INSTANCE;
        }
    }

}
