/*
 * No-argument callback that passes the Task captured at construction to the given callback. Every
 * mode runs the same step.
 */
package app.task.ui;

import com.calrotix.app.domain.model.Task;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TaskActionRunner implements Function0 {
    public final int mode;
    public final Function1 callback;
    public final Task task;

    public TaskActionRunner(Function1 callback, Task task, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.task = task;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                Task task_ = task;
                // The task is fixed when the object is built, so the callback always receives that
                // same reference.
                callback.invoke(task_);
                return Unit.INSTANCE;
            }
            default: {
                Task task_ = task;
                callback.invoke(task_);
                return Unit.INSTANCE;
            }
        }
    }
}
