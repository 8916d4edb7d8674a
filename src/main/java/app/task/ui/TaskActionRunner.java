package app.task.ui;

import com.calrotix.app.domain.model.Task;

public final class TaskActionRunner implements L5.a_2 {
    public final int mode;
    public final L5.c_2 callback;
    public final Task task;

    public TaskActionRunner(L5.c_2 callback, Task task, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.task = task;
    }

    @Override
    public final Object invoke() {
        // Both modes pass the task to the callback unchanged, so mode has no effect. A null
        // callback fails on either path.
        switch (mode) {
            case 0: {
                Task task_ = task;
                callback.invoke(task_);
                return y5.z_2.a;
            }
            default: {
                Task task_ = task;
                callback.invoke(task_);
                return y5.z_2.a;
            }
        }
    }
}
