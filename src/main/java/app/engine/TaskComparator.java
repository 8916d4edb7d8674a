/*
 * Comparator whose ordering is picked by mode: 0 sorts by manual order, 1 by due time, 2 by the
 * first LocalTime of a pair, and any other value by trigger occurrence date. Kotlin's
 * compareValues places null before any non-null value.
 */
package app.engine;

import kotlin.comparisons.ComparisonsKt;
import com.calrotix.app.domain.model.Task;
import kotlin.Pair;

import java.time.LocalTime;
import java.util.Comparator;

public final class TaskComparator implements Comparator {

    public final int mode;

    public TaskComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                return ComparisonsKt.compareValues(((Task) obj).getManualOrder(), ((Task) obj2).getManualOrder());
            case 1:
                return ComparisonsKt.compareValues(((Task) obj).getDueTime(), ((Task) obj2).getDueTime());
            case 2:
                // Seconds of day drop fractions, so 08:00:00.5 and 08:00:00 compare equal.
                return ComparisonsKt.compareValues(((LocalTime) ((Pair) obj).getFirst()).toSecondOfDay(), ((LocalTime) ((Pair) obj2).getFirst()).toSecondOfDay());
            default:
                // Any mode other than 0 to 2 lands here, and both elements must then be
                // HabitReminderTrigger or the cast fails.
                return ComparisonsKt.compareValues(((HabitReminderTrigger) obj).getOccurrenceDate(), ((HabitReminderTrigger) obj2).getOccurrenceDate());
        }
    }
}
