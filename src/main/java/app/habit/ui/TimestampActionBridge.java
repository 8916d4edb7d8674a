/*
 * Stamps the current wall-clock time into clock, then runs whatever Function0 callbackState holds
 * at that moment. Both index branches do these two steps in the same order.
 */
package app.habit.ui;

public final class TimestampActionBridge implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final androidx.compose.runtime.MutableState callbackState;
    public final androidx.compose.runtime.MutableLongState clock;

    public TimestampActionBridge(androidx.compose.runtime.MutableState callbackState, androidx.compose.runtime.MutableLongState clock, int index) {
        this.index = index;
        this.callbackState = callbackState;
        this.clock = clock;

    }

    @Override
    public Object invoke() {
        switch (this.index) {
            case 0:
                // The time is written before the callback runs, so the callback reads the new
                // stamp. callbackState is read at call time, so the latest stored action runs, and
                // a value that is not a Function0 throws ClassCastException.
                long currentTimeMillis = System.currentTimeMillis();
                this.clock.setLongValue(currentTimeMillis);
                ((kotlin.jvm.functions.Function0) this.callbackState.getValue()).invoke();
                return kotlin.Unit.INSTANCE;
            default:
                long currentTimeMillis2 = System.currentTimeMillis();
                this.clock.setLongValue(currentTimeMillis2);
                ((kotlin.jvm.functions.Function0) this.callbackState.getValue()).invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
