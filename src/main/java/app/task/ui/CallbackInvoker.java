/*
 * Turns a DayTaskItem action into a no-argument callback that prefers the item-level handler and
 * falls back to a task-level one. Every mode runs the same steps.
 */
package app.task.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackInvoker implements Function0 {
    public final int mode;
    public final Function1 callback;
    public final DayTaskItem value;
    public final Function1 fallback;

    public CallbackInvoker(Function1 callback, DayTaskItem value, Function1 fallback, int mode) {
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
                Function1 actual = callback;
                // A null callback switches both the handler and its argument, so fallback then
                // receives value.getTask() instead of the item. fallback must be non-null whenever
                // callback is null, or the call below throws NullPointerException.
                if (actual == null) {
                    target = value.getTask();
                    actual = fallback;
                }
                actual.invoke(target);
                return Unit.INSTANCE;
            }
            default: {
                Object target = value;
                Function1 actual = callback;
                if (actual == null) {
                    target = value.getTask();
                    actual = fallback;
                }
                actual.invoke(target);
                return Unit.INSTANCE;
            }
        }
    }
}
