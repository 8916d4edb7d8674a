package app.habit.ui;

/**
 * Every mode, 0 through 4 and any other value, passes the same item to callback, so mode does not
 * change the behaviour. The callback's result is discarded.
 */
public final class CallbackActionBridge implements L5.a_2 {
    public final int mode;
    public final L5.c_2 callback;
    public final ScheduleItem item;

    public CallbackActionBridge(L5.c_2 callback, ScheduleItem item, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public Object invoke() {
        switch (this.mode) {
            case 0:

                this.callback.invoke(item);
                return y5.z_2.a;
            case 1:

                this.callback.invoke(item);
                return y5.z_2.a;
            case 2:

                this.callback.invoke(item);
                return y5.z_2.a;
            case 3:

                this.callback.invoke(item);
                return y5.z_2.a;
            case 4:

                this.callback.invoke(item);
                return y5.z_2.a;
            default:

                this.callback.invoke(item);
                return y5.z_2.a;
        }
    }
}
