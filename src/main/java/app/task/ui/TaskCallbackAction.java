/*
 * No-argument callback for a DayTaskItem that hands the callback one of three values from it,
 * chosen by mode: the item's Task, the item itself, or its occurrence date.
 */
package app.task.ui;

import com.calrotix.app.domain.model.Task;

import java.time.LocalDate;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TaskCallbackAction implements Function0 {
    public final int mode;
    public final Function1 callback;
    public final DayTaskItem item;

    public TaskCallbackAction(Function1 callback, DayTaskItem item, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                // Nothing here checks the callback's parameter type, so it must match the mode's
                // value: Task for 0, DayTaskItem for 1, and LocalDate for any other mode.
                Task task = item.getTask();
                callback.invoke(task);
                return Unit.INSTANCE;
            }
            case 1: {
                callback.invoke(item);
                return Unit.INSTANCE;
            }
            default: {
                LocalDate date = item.getOccurrenceDate();
                callback.invoke(date);
                return Unit.INSTANCE;
            }
        }
    }
}
