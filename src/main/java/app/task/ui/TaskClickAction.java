/*
 * No-argument callback that invokes the stored callback with the stored Task. Modes 0, 1 and all
 * others make the same call.
 */
package app.task.ui;

import com.calrotix.app.domain.model.Task;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TaskClickAction implements Function0 {
    public final int mode;
    public final Function1 callback;
    public final Task task;

    public TaskClickAction(Function1 callback, Task task, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.task = task;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                // callback must be non-null, while a null task is passed through unchanged.
                callback.invoke(task);
                return Unit.INSTANCE;
            }
            case 1: {
                callback.invoke(task);
                return Unit.INSTANCE;
            }
            default: {
                callback.invoke(task);
                return Unit.INSTANCE;
            }
        }
    }
}
