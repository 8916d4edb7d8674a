package app.task.ui;

import com.calrotix.app.domain.model.Task;

/**
 * Forwards all captured values to TaskDialogs.showTaskEditor each time it is invoked.
 */
public final class TaskDetailContent2 implements L5.e_2 {
    public final Task task;
    public final java.time.LocalDate date;
    public final java.util.List groups;
    public final L5.a_2 onDismiss;
    public final L5.c_2 onTitleChanged;
    public final L5.a_2 onSave;
    public final L5.a_2 onDelete;
    public final L5.c_2 onNoteChanged;
    public final java.util.List reminders;
    public final L5.h_2 onReminderAction;
    public final java.util.List subtasks;
    public final L5.c_2 onSubtaskChanged;
    public final L5.c_2 onPinChanged;
    public final L5.c_2 onCompleteChanged;
    public final int paddingDp;
    public final int spacingDp;
    public final int mode;

    /**
     * Parameters after onSave map by position, not name: the seventh sets onDelete, the eighth
     * onNoteChanged, and so on.
     */
    public TaskDetailContent2(Task task, java.time.LocalDate date, java.util.List groups, L5.a_2 onDismiss, L5.c_2 onTitleChanged, L5.a_2 onSave, L5.a_2 actionCallback2, L5.c_2 callback4, java.util.List reminders, L5.h_2 actionCallback, java.util.List subtasks, L5.c_2 callback5, L5.c_2 callback6, L5.c_2 callback7, int paddingDp, int spacingDp, int mode) {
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
        W.m_2 composer_ = (W.m_2) obj;
        // The first int always gets its low bit set before W.d_2.h0. The second passes through
        // unchanged.
        int width = W.d_2.h0(paddingDp | 1);
        int height = W.d_2.h0(spacingDp);
        Task task = this.task;
        java.time.LocalDate date = this.date;
        java.util.List groups = this.groups;
        L5.a_2 callback = this.onDismiss;
        L5.c_2 callback2 = this.onTitleChanged;
        L5.a_2 callback3 = this.onSave;
        L5.a_2 callback4 = this.onDelete;
        L5.c_2 callback5 = this.onNoteChanged;
        java.util.List reminders = this.reminders;
        L5.h_2 callback6 = this.onReminderAction;
        java.util.List subtasks_ = this.subtasks;
        L5.c_2 callback7 = this.onSubtaskChanged;
        L5.c_2 callback8 = this.onPinChanged;
        L5.c_2 callback9 = this.onCompleteChanged;
        // Several callbacks share a type, so swapping two arguments here still compiles but wires
        // the wrong handler.
        TaskDialogs.showTaskEditor(task, date, groups, callback, callback2, callback3, callback4, callback5, reminders, callback6, subtasks_, callback7, callback8, callback9, composer_, width, height, mode);
        return y5.z_2.a;
    }
}
