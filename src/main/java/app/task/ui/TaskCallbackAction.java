package app.task.ui;

import com.calrotix.app.domain.model.Task;

import java.time.LocalDate;

public final class TaskCallbackAction implements L5.a_2 {
    public final int mode;
    public final L5.c_2 callback;
    public final DayTaskItem item;

    public TaskCallbackAction(L5.c_2 callback, DayTaskItem item, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // The callback's argument type depends on mode: 0 passes the Task, 1 the whole
        // DayTaskItem, and any other mode the occurrence LocalDate.
        switch (mode) {
            case 0: {
                Task task = item.task;
                callback.invoke(task);
                return y5.z_2.a;
            }
            case 1: {
                callback.invoke(item);
                return y5.z_2.a;
            }
            default: {
                LocalDate date = item.occurrenceDate;
                callback.invoke(date);
                return y5.z_2.a;
            }
        }
    }
}
