package app.habit.ui;

public final class ResetValueAction implements L5.a_2 {
    public final int variant;
    public final W.X_2 state;

    public ResetValueAction(W.X_2 state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Both variants clear the state to null.
        switch (variant) {
            case 0:
                state.setValue(null);
                return y5.z_2.a;
            default:
                state.setValue(null);
                return y5.z_2.a;
        }
    }

}
