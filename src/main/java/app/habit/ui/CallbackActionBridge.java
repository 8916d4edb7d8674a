/*
 * Turns a one-argument callback into a no-argument action: invoking it passes the captured
 * ScheduleItem to the callback and returns Unit.
 */
package app.habit.ui;

public final class CallbackActionBridge implements kotlin.jvm.functions.Function0 {
    /**
     * Selects a branch in invoke. Every branch, including default for any other value, makes the
     * same call with the same item, so the mode never changes the result.
     */
    public final int mode;
    public final kotlin.jvm.functions.Function1 callback;
    public final ScheduleItem item;

    public CallbackActionBridge(kotlin.jvm.functions.Function1 callback, ScheduleItem item, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public Object invoke() {
        switch (this.mode) {
            case 0:

                this.callback.invoke(item);
                return kotlin.Unit.INSTANCE;
            case 1:

                this.callback.invoke(item);
                return kotlin.Unit.INSTANCE;
            case 2:

                this.callback.invoke(item);
                return kotlin.Unit.INSTANCE;
            case 3:

                this.callback.invoke(item);
                return kotlin.Unit.INSTANCE;
            case 4:

                this.callback.invoke(item);
                return kotlin.Unit.INSTANCE;
            default:

                this.callback.invoke(item);
                return kotlin.Unit.INSTANCE;
        }
    }
}
