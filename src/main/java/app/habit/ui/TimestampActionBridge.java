package app.habit.ui;

/**
 * Both index branches stamp the current wall-clock millis into clock and then run the callback
 * held in callbackState. A null callback throws after the stamp has been written.
 */
public final class TimestampActionBridge implements L5.a_2 {
    public final int index;
    public final W.X_2 callbackState;
    public final W.c0_2 clock;

    public TimestampActionBridge(W.X_2 callbackState, W.c0_2 clock, int index) {
        this.index = index;
        this.callbackState = callbackState;
        this.clock = clock;

    }

    @Override
    public Object invoke() {
        switch (this.index) {
            case 0:
                long currentTimeMillis = System.currentTimeMillis();
                this.clock.i(currentTimeMillis);
                ((L5.a_2) this.callbackState.getValue()).invoke();
                return y5.z_2.a;
            default:
                long currentTimeMillis2 = System.currentTimeMillis();
                this.clock.i(currentTimeMillis2);
                ((L5.a_2) this.callbackState.getValue()).invoke();
                return y5.z_2.a;
        }
    }
}
