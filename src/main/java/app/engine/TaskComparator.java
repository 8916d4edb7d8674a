package app.engine;

import app.grove.ui.ComposeUiHelpers;
import com.calrotix.app.domain.model.Task;
import core.ColorTextPair;

import java.time.LocalTime;
import java.util.Comparator;

public final class TaskComparator implements Comparator {

    public final int mode;

    public TaskComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // The mode picks the element type and key. Any mode outside 0 to 2 casts to
        // HabitReminderTrigger, so a wrong mode throws ClassCastException.
        switch (this.mode) {
            case 0:
                return ComposeUiHelpers.compareValues(((Task) obj).getManualOrder(), ((Task) obj2).getManualOrder());
            case 1:
                return ComposeUiHelpers.compareValues(((Task) obj).getDueTime(), ((Task) obj2).getDueTime());
            case 2:
                // Compares seconds since midnight, so 09:30 (34200) sorts before 10:00 (36000).
                return ComposeUiHelpers.compareValues(((LocalTime) ((ColorTextPair) obj).first).toSecondOfDay(), ((LocalTime) ((ColorTextPair) obj2).first).toSecondOfDay());
            default:
                return ComposeUiHelpers.compareValues(((HabitReminderTrigger) obj).occurrenceDate, ((HabitReminderTrigger) obj2).occurrenceDate);
        }
    }
}
