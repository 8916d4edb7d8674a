/*
 * Function of (Composer, Int) that calls TaskDialogs.showTaskEditor again with the fourteen values
 * captured at construction. It also passes the composer it receives and three ints derived from
 * its fields. The Int argument is never read; the two flag ints come from paddingDp and spacingDp
 * instead. The fields follow the order of showTaskEditor's arguments, so each call repeats the
 * same inputs.
 */
package app.task.ui;

import com.calrotix.app.domain.model.Task;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

public final class TaskDetailContent2 implements Function2 {
    public final Task task;
    public final java.time.LocalDate date;
    public final java.util.List groups;
    public final Function0 onDismiss;
    public final Function1 onTitleChanged;
    public final Function0 onSave;
    public final Function0 onDelete;
    public final Function1 onNoteChanged;
    public final java.util.List reminders;
    public final Function5 onReminderAction;
    public final java.util.List subtasks;
    public final Function1 onSubtaskChanged;
    public final Function1 onPinChanged;
    public final Function1 onCompleteChanged;
    public final int paddingDp;
    public final int spacingDp;
    public final int mode;

    /**
     * The constructor names differ from the fields. actionCallback2 fills onDelete, callback4
     * fills onNoteChanged and actionCallback fills onReminderAction. callback5 to callback7 fill
     * onSubtaskChanged, onPinChanged and onCompleteChanged.
     */
    public TaskDetailContent2(Task task, java.time.LocalDate date, java.util.List groups, Function0 onDismiss, Function1 onTitleChanged, Function0 onSave, Function0 actionCallback2, Function1 callback4, java.util.List reminders, Function5 actionCallback, java.util.List subtasks, Function1 callback5, Function1 callback6, Function1 callback7, int paddingDp, int spacingDp, int mode) {
        this.task = task;
        this.date = date;
        this.groups = groups;
        this.onDismiss = onDismiss;
        this.onTitleChanged = onTitleChanged;
        this.onSave = onSave;
        this.onDelete = actionCallback2;
        this.onNoteChanged = callback4;
        this.reminders = reminders;
        this.onReminderAction = actionCallback;
        this.subtasks = subtasks;
        this.onSubtaskChanged = callback5;
        this.onPinChanged = callback6;
        this.onCompleteChanged = callback7;
        this.paddingDp = paddingDp;
        this.spacingDp = spacingDp;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer_ = (Composer) obj;
        // The first int always gets its low bit set before updateChangedFlags. The second passes through
        // unchanged.
        int width = RecomposeScopeImplKt.updateChangedFlags(paddingDp | 1);
        // spacingDp goes in as it is. With both fields equal to 6, the two updateChangedFlags
        // calls receive 7 and 6.
        int height = RecomposeScopeImplKt.updateChangedFlags(spacingDp);
        Task task = this.task;
        java.time.LocalDate date = this.date;
        java.util.List groups = this.groups;
        Function0 callback = this.onDismiss;
        Function1 callback2 = this.onTitleChanged;
        Function0 callback3 = this.onSave;
        Function0 callback4 = this.onDelete;
        Function1 callback5 = this.onNoteChanged;
        java.util.List reminders = this.reminders;
        Function5 callback6 = this.onReminderAction;
        java.util.List subtasks_ = this.subtasks;
        Function1 callback7 = this.onSubtaskChanged;
        Function1 callback8 = this.onPinChanged;
        Function1 callback9 = this.onCompleteChanged;
        // The arguments follow the constructor's order. Several share the erased Function0 or
        // Function1 type, so swapping two of them here still compiles and routes the wrong
        // handler. mode is passed through untouched.
        TaskDialogs.showTaskEditor(task, date, groups, callback, callback2, callback3, callback4, callback5, reminders, callback6, subtasks_, callback7, callback8, callback9, composer_, width, height, mode);
        return Unit.INSTANCE;
    }
}
