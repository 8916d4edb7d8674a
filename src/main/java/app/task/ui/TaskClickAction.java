package app.task.ui;

import com.calrotix.app.domain.model.Task;

public final class TaskClickAction implements L5.a_2 {
    public final int mode;
    public final L5.c_2 callback;
    public final Task task;

    public TaskClickAction(L5.c_2 callback, Task task, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.task = task;
    }

    @Override
    public final Object invoke() {
        // All three modes pass the same task to the same callback, so mode has no effect on the
        // outcome.
        switch (mode) {
            case 0: {
                callback.invoke(task);
                return y5.z_2.a;
            }
            case 1: {
                callback.invoke(task);
                return y5.z_2.a;
            }
            default: {
                callback.invoke(task);
                return y5.z_2.a;
            }
        }
    }
}
