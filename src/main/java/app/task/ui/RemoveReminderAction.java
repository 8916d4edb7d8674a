/*
 * Acts as a click callback that removes one TaskReminder from a reminder list held in a
 * MutableState, by writing a new list without it back into the state. ReminderDisableButton builds
 * this action with id 0 from one body and id 1 from the other, and both ids run the same update.
 */
package app.task.ui;

import app.habit.ui.HabitFormKt;
import com.calrotix.app.domain.model.TaskReminder;
import androidx.compose.runtime.MutableState;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class RemoveReminderAction implements Function0 {
    /**
     * The reminder and the state are captured when the action is built, so the click removes that
     * reminder even if the caller's value has changed since.
     */
    public RemoveReminderAction(TaskReminder $reminder, MutableState $existingReminders$delegate, int $value) {
        this.$value = $value;
        this.$reminder = $reminder;
        this.$existingReminders$delegate = $existingReminders$delegate;
    }

    public final int $value;
    public final TaskReminder $reminder;
    public final MutableState $existingReminders$delegate;

    @Override
    public final Object invoke() {
        switch ($value) {
            case 0:
                TaskReminder reminder = $reminder;
                MutableState existingReminders = $existingReminders$delegate;
                // The state is read, cast to List and replaced with the result of minus; the
                // list that was read is not changed in place. A non-List value would throw
                // ClassCastException.
                existingReminders.setValue(CollectionsKt.minus((Iterable) (List) existingReminders.getValue(), reminder));
                return Unit.INSTANCE;
            default:
                TaskReminder reminder2 = $reminder;
                MutableState existingReminders2 = $existingReminders$delegate;
                List emojis = HabitFormKt.emojis;
                // minus drops only the first element equal to the reminder, so with duplicates one
                // copy remains. If nothing matches, the stored list has the same contents as
                // before.
                existingReminders2.setValue(CollectionsKt.minus((Iterable) (List) existingReminders2.getValue(), reminder2));
                return Unit.INSTANCE;
        }
    }
}
