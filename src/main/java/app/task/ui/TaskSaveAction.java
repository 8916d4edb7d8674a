/*
 * Builds a Task and hands it off when invoked, then clears the entry fields. The object captures a
 * submit flag, a callback, a Task, a date, a SnapshotStateList and twenty-six state holders at
 * construction. invoke passes all but the first two, in constructor order, to
 * TaskSaveActions.Companion.buildTask and gives the result to onSubmit. It stores the holders
 * themselves rather than their contents, so invoke reads whatever they contain at the moment it
 * runs. After a submit, the name and description are emptied and the reminder time may be moved
 * forward by the offset.
 */
package app.task.ui;

import app.habit.ui.HabitFormKt;
import app.ui.compose.TextFieldValues;

import com.calrotix.app.domain.model.Task;

import java.time.LocalDate;
import java.time.LocalTime;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TaskSaveAction implements Function0 {
    /**
     * When false, invoke builds nothing and writes no state, so every field keeps what was typed.
     */
    public final boolean shouldSubmit;
    /**
     * May be null. invoke checks it before building, and the field reset below still runs when it
     * is null.
     */
    public final Function1 onSubmit;
    public final Task task;
    public final LocalDate date;
    public final SnapshotStateList composer;
    public final MutableState startDateState;
    public final MutableState endDateState;
    /**
     * This holder and completedFlagState are the two MutableIntState holders; this class never
     * reads or writes them itself, only forwards them to buildTask.
     */
    public final MutableIntState repeatFlagState;
    public final MutableState repeatTypeState;
    public final MutableIntState completedFlagState;
    public final MutableState weekdayState;
    public final MutableState monthDayState;
    public final MutableState intervalState;
    public final MutableState nameState;
    public final MutableState descriptionState;
    public final MutableState dueState;
    public final MutableState reminderEnabledState;
    public final MutableState reminderTimeState;
    public final MutableState reminderOffsetState;
    public final MutableState tagState;
    public final MutableState colorState;
    public final MutableState noteState;
    public final MutableState flagState;
    public final MutableState ruleState;
    public final MutableState limitState;
    public final MutableState countState;
    public final MutableState pinState;
    public final MutableState listState;
    public final MutableState archiveState;
    public final MutableState subtaskState;
    public final MutableState attachmentState;

    /**
     * Stores each argument as given, with no checks, so the same state holders stay shared with
     * the code that created them and later writes there are seen by invoke.
     */
    public TaskSaveAction(final boolean shouldSubmit, final Function1 onSubmit, final Task task, final LocalDate date, final SnapshotStateList composer, final MutableState startDateState, final MutableState endDateState, final MutableIntState repeatFlagState, final MutableState repeatTypeState, final MutableIntState completedFlagState, final MutableState weekdayState, final MutableState monthDayState, final MutableState intervalState, final MutableState nameState, final MutableState descriptionState, final MutableState dueState, final MutableState reminderEnabledState, final MutableState reminderTimeState, final MutableState reminderOffsetState, final MutableState tagState, final MutableState colorState, final MutableState noteState, final MutableState flagState, final MutableState ruleState, final MutableState limitState, final MutableState countState, final MutableState pinState, final MutableState listState, final MutableState archiveState, final MutableState subtaskState, final MutableState attachmentState) {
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
        if (this.shouldSubmit) {
            if (this.onSubmit != null) {
                // Java evaluates every argument, and buildTask reads the holders, before onSubmit
                // runs and before any reset below; moving the resets above this call would submit
                // an empty name and description.
                this.onSubmit.invoke(TaskSaveActions.Companion.buildTask(this.task, this.date, this.composer, this.startDateState, this.endDateState, this.repeatFlagState, this.repeatTypeState, this.completedFlagState, this.weekdayState, this.monthDayState, this.intervalState, this.nameState, this.descriptionState, this.dueState, this.reminderEnabledState, this.reminderTimeState, this.reminderOffsetState, this.tagState, this.colorState, this.noteState, this.flagState, this.ruleState, this.limitState, this.countState, this.pinState, this.listState, this.archiveState, this.subtaskState, this.attachmentState));
            }
            // Reset the input fields for the next entry
            this.nameState.setValue("");
            // The description holder receives the value from TextFieldValues.of, while the name
            // holder above receives a plain String; each holder must keep the type its readers
            // cast to.
            this.descriptionState.setValue(TextFieldValues.of(""));
            // A null offset is allowed and only skips the shift; a value that is not an Integer
            // makes this cast throw.
            Integer offset = (Integer) this.reminderOffsetState.getValue();
            // The shift needs all three: a true result from HabitFormKt.isMatching on the enabled
            // holder, a non-null offset, and an offset above zero. Zero or a negative offset
            // leaves the time unchanged.
            if (HabitFormKt.isMatching(this.reminderEnabledState) && offset != null && offset.intValue() > 0) {
                // For example, 09:30 with offset 45 becomes 10:15, and since LocalTime wraps at
                // midnight, 23:50 with offset 20 becomes 00:10. The time holder must contain a
                // non-null LocalTime whenever this branch runs.
                this.reminderTimeState.setValue(((LocalTime) this.reminderTimeState.getValue()).plusMinutes(offset.intValue()));
            }
        }
        // Returned on every path, including when shouldSubmit is false.
        return Unit.INSTANCE;
    }
}
