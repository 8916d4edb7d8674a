package app.task.ui;

/**
 * Both modes behave the same. With no callback, the fallback receives the item's task rather than
 * the item, so fallback must be non-null whenever callback is null.
 */
public final class CallbackInvoker implements L5.a_2 {
    public final int mode;
    public final L5.c_2 callback;
    public final DayTaskItem value;
    public final L5.c_2 fallback;

    public CallbackInvoker(L5.c_2 callback, DayTaskItem value, L5.c_2 fallback, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.value = value;
        this.fallback = fallback;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                Object target = value;
                L5.c_2 actual = callback;
                if (actual == null) {
                    target = value.task;
                    actual = fallback;
                }
                actual.invoke(target);
                return y5.z_2.a;
            }
            default: {
                Object target = value;
                L5.c_2 actual = callback;
                if (actual == null) {
                    target = value.task;
                    actual = fallback;
                }
                actual.invoke(target);
                return y5.z_2.a;
            }
        }
    }
}
