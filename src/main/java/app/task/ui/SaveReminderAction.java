package app.task.ui;

import app.habit.ui.HabitFormKt;
import com.calrotix.app.domain.model.TaskReminder;
import java.util.List;

public final class SaveReminderAction implements L5.a_2 {
    public SaveReminderAction(TaskReminder $reminder, W.X_2 $selectedReminder$delegate, W.X_2 $reminderEnabled$delegate, int $value) {
        this.$value = $value;
        this.$reminder = $reminder;
        this.$selectedReminder$delegate = $selectedReminder$delegate;
        this.$reminderEnabled$delegate = $reminderEnabled$delegate;
    }

    public final int $value;
    public final TaskReminder $reminder;
    public final W.X_2 $selectedReminder$delegate;
    public final W.X_2 $reminderEnabled$delegate;

    @Override
    public final Object invoke() {
        // Every $value takes one of two identical paths. The reminder is stored as selected first,
        // and only then is the enabled flag set to true.
        switch ($value) {
            case 0:
                W.X_2 selectedReminder = $selectedReminder$delegate;
                TaskReminder reminder = $reminder;
                selectedReminder.setValue(reminder);
                $reminderEnabled$delegate.setValue(true);
                return y5.z_2.a;
            default:
                List emojis = HabitFormKt.emojis;
                W.X_2 selectedReminder2 = $selectedReminder$delegate;
                TaskReminder reminder2 = $reminder;
                selectedReminder2.setValue(reminder2);
                $reminderEnabled$delegate.setValue(true);
                return y5.z_2.a;
        }
    }
}
