package app.task.ui;

import com.calrotix.app.domain.model.Task;

import java.time.LocalDate;
import java.time.LocalTime;

/**
 * Save handler for the task form. When invoked, it hands a task built from the current values of
 * every state holder to onSubmit, then prepares the form for the next entry.
 */
public final class TaskSaveAction implements L5.a_2 {
    public final boolean shouldSubmit;
    public final L5.c_2 onSubmit;
    public final Task task;
    public final LocalDate date;
    public final g0.q_2 composer;
    public final W.X_2 startDateState;
    public final W.X_2 endDateState;
    public final W.b0_2 repeatFlagState;
    public final W.X_2 repeatTypeState;
    public final W.b0_2 completedFlagState;
    public final W.X_2 weekdayState;
    public final W.X_2 monthDayState;
    public final W.X_2 intervalState;
    public final W.X_2 nameState;
    public final W.X_2 descriptionState;
    public final W.X_2 dueState;
    public final W.X_2 reminderEnabledState;
    public final W.X_2 reminderTimeState;
    public final W.X_2 reminderOffsetState;
    public final W.X_2 tagState;
    public final W.X_2 colorState;
    public final W.X_2 noteState;
    public final W.X_2 flagState;
    public final W.X_2 ruleState;
    public final W.X_2 limitState;
    public final W.X_2 countState;
    public final W.X_2 pinState;
    public final W.X_2 listState;
    public final W.X_2 archiveState;
    public final W.X_2 subtaskState;
    public final W.X_2 attachmentState;

    /**
     * The state holders are stored as given, so invoke works with the values they hold when it
     * runs, not the values they held at construction.
     */
    public TaskSaveAction(final boolean shouldSubmit, final L5.c_2 onSubmit, final Task task, final LocalDate date, final g0.q_2 composer, final W.X_2 startDateState, final W.X_2 endDateState, final W.b0_2 repeatFlagState, final W.X_2 repeatTypeState, final W.b0_2 completedFlagState, final W.X_2 weekdayState, final W.X_2 monthDayState, final W.X_2 intervalState, final W.X_2 nameState, final W.X_2 descriptionState, final W.X_2 dueState, final W.X_2 reminderEnabledState, final W.X_2 reminderTimeState, final W.X_2 reminderOffsetState, final W.X_2 tagState, final W.X_2 colorState, final W.X_2 noteState, final W.X_2 flagState, final W.X_2 ruleState, final W.X_2 limitState, final W.X_2 countState, final W.X_2 pinState, final W.X_2 listState, final W.X_2 archiveState, final W.X_2 subtaskState, final W.X_2 attachmentState) {
        super();
        this.shouldSubmit = shouldSubmit;
        this.onSubmit = onSubmit;
        this.task = task;
        this.date = date;
        this.composer = composer;
        this.startDateState = startDateState;
        this.endDateState = endDateState;
        this.repeatFlagState = repeatFlagState;
        this.repeatTypeState = repeatTypeState;
        this.completedFlagState = completedFlagState;
        this.weekdayState = weekdayState;
        this.monthDayState = monthDayState;
        this.intervalState = intervalState;
        this.nameState = nameState;
        this.descriptionState = descriptionState;
        this.dueState = dueState;
        this.reminderEnabledState = reminderEnabledState;
        this.reminderTimeState = reminderTimeState;
        this.reminderOffsetState = reminderOffsetState;
        this.tagState = tagState;
        this.colorState = colorState;
        this.noteState = noteState;
        this.flagState = flagState;
        this.ruleState = ruleState;
        this.limitState = limitState;
        this.countState = countState;
        this.pinState = pinState;
        this.listState = listState;
        this.archiveState = archiveState;
        this.subtaskState = subtaskState;
        this.attachmentState = attachmentState;
    }

    @Override
    public final Object invoke() {
        // With shouldSubmit false the call changes no state and only returns.
        if (this.shouldSubmit) {
            // A null onSubmit skips building the task, but the resets below still run.
            if (this.onSubmit != null) {
                // This must run before the resets below, or the task would be built from the
                // cleared name and description.
                this.onSubmit.invoke(TaskForm.buildTask(this.task, this.date, this.composer, this.startDateState, this.endDateState, this.repeatFlagState, this.repeatTypeState, this.completedFlagState, this.weekdayState, this.monthDayState, this.intervalState, this.nameState, this.descriptionState, this.dueState, this.reminderEnabledState, this.reminderTimeState, this.reminderOffsetState, this.tagState, this.colorState, this.noteState, this.flagState, this.ruleState, this.limitState, this.countState, this.pinState, this.listState, this.archiveState, this.subtaskState, this.attachmentState));
            }
            // Reset the input fields for the next entry
            this.nameState.setValue("");
            this.descriptionState.setValue(new W0.C_2("", 6, 0L));
            // The reminder time moves forward by the offset only when reminders are enabled and
            // the offset is positive. A null, zero or negative offset leaves the time unchanged.
            // For example, 09:30 with an offset of 15 becomes 09:45, and because LocalTime wraps
            // at midnight, 23:50 becomes 00:05.
            Integer offset = (Integer) this.reminderOffsetState.getValue();
            if (TaskFormStates.isEnabled(this.reminderEnabledState) && offset != null && offset.intValue() > 0) {
                // A LocalTime must be set in reminderTimeState whenever this branch runs, since
                // its value is cast and advanced directly.
                this.reminderTimeState.setValue(((LocalTime) this.reminderTimeState.getValue()).plusMinutes(offset.intValue()));
            }
        }
        return y5.z_2.a;
    }
}
