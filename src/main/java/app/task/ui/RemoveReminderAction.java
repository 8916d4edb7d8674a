package app.task.ui;

import app.habit.ui.HabitFormKt;
import com.calrotix.app.domain.model.TaskReminder;
import java.util.List;

public final class RemoveReminderAction implements L5.a_2 {
    public RemoveReminderAction(TaskReminder $reminder, W.X_2 $existingReminders$delegate, int $value) {
        this.$value = $value;
        this.$reminder = $reminder;
        this.$existingReminders$delegate = $existingReminders$delegate;
    }

    public final int $value;
    public final TaskReminder $reminder;
    public final W.X_2 $existingReminders$delegate;

    @Override
    public final Object invoke() {
        // Every $value behaves the same way.
        switch ($value) {
            case 0:
                TaskReminder reminder = $reminder;
                W.X_2 existingReminders = $existingReminders$delegate;
                // The state is read, cast to List and replaced with the result of z5.l_2.I0; the
                // list that was read is not changed in place. A non-List value would throw
                // ClassCastException.
                existingReminders.setValue(z5.l_2.I0((Iterable) (List) existingReminders.getValue(), reminder));
                return y5.z_2.a;
            default:
                TaskReminder reminder2 = $reminder;
                W.X_2 existingReminders2 = $existingReminders$delegate;
                List emojis = HabitFormKt.emojis;
                existingReminders2.setValue(z5.l_2.I0((Iterable) (List) existingReminders2.getValue(), reminder2));
                return y5.z_2.a;
        }
    }
}
