/*
 * Acts as a callback that makes the captured reminder the selected one and turns the enabled flag
 * on, writing two separate MutableState values. Both $value branches write the same two values in
 * the same order, so the id does not change the outcome.
 */
package app.task.ui;

import app.habit.ui.HabitFormKt;
import com.calrotix.app.domain.model.TaskReminder;
import java.util.List;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SaveReminderAction implements Function0 {
    public SaveReminderAction(TaskReminder $reminder, MutableState $selectedReminder$delegate, MutableState $reminderEnabled$delegate, int $value) {
        this.$value = $value;
        this.$reminder = $reminder;
        this.$selectedReminder$delegate = $selectedReminder$delegate;
        this.$reminderEnabled$delegate = $reminderEnabled$delegate;
    }

    public final int $value;
    public final TaskReminder $reminder;
    public final MutableState $selectedReminder$delegate;
    public final MutableState $reminderEnabled$delegate;

    @Override
    public final Object invoke() {
        switch ($value) {
            case 0:
                MutableState selectedReminder = $selectedReminder$delegate;
                TaskReminder reminder = $reminder;
                // The selection is written before the flag, in every branch.
                selectedReminder.setValue(reminder);
                // The flag is set to true even if it already was, and nothing in this class ever
                // clears it or the selection.
                $reminderEnabled$delegate.setValue(true);
                return Unit.INSTANCE;
            default:
                List emojis = HabitFormKt.emojis;
                MutableState selectedReminder2 = $selectedReminder$delegate;
                TaskReminder reminder2 = $reminder;
                selectedReminder2.setValue(reminder2);
                $reminderEnabled$delegate.setValue(true);
                return Unit.INSTANCE;
        }
    }
}
