/*
 * Holds the arguments of one TodayTaskRowKt.TodayTaskRow call and issues it again whenever invoked
 * with a composer. The captured values are passed in this order: task, completed, onToggle,
 * startDate, hasEnd, endDate, timestamp, onStart, onEnd.
 */
package app.habit.ui;

import com.calrotix.app.domain.model.Task;

import app.taskcard.TodayTaskRowKt;

import java.time.LocalDate;

/**
 * Replays TodayTaskRow with the captured task, dates and callbacks. index is not
 * forwarded as a position; it only feeds the flag argument.
 */
public final class TaskDayContent implements kotlin.jvm.functions.Function2 {
    public final Task task;
    public final boolean completed;
    public final kotlin.jvm.functions.Function0 onToggle;
    public final LocalDate startDate;
    public final boolean hasEnd;
    public final LocalDate endDate;
    public final long timestamp;
    public final kotlin.jvm.functions.Function0 onStart;
    public final kotlin.jvm.functions.Function0 onEnd;
    public final int index;

    /**
     * Parameter order matches TodayTaskRow's arguments, with index added last.
     */
    public TaskDayContent(Task task, boolean completed, kotlin.jvm.functions.Function0 onToggle, LocalDate startDate, boolean hasEnd, LocalDate endDate, long timestamp, kotlin.jvm.functions.Function0 onStart, kotlin.jvm.functions.Function0 onEnd, int index) {
        this.task = task;
        this.completed = completed;
        this.onToggle = onToggle;
        this.startDate = startDate;
        this.hasEnd = hasEnd;
        this.endDate = endDate;
        this.timestamp = timestamp;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.index = index;

    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {

        // Of the two arguments only the composer is used. The next line casts the other to Integer
        // and discards it, so a non-Integer throws.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        // index with bit 0 forced on, so 0 becomes 1, is the last argument TodayTaskRow gets.
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.index | 1);

        // The composer and the converted index follow the nine captured values; no other int is
        // passed.
        TodayTaskRowKt.TodayTaskRow(this.task, this.completed, this.onToggle, this.startDate, this.hasEnd, this.endDate, this.timestamp, this.onStart, this.onEnd, composer, updateChangedFlags);

        return kotlin.Unit.INSTANCE;
    }
}
