package app.habit.ui;

import com.calrotix.app.domain.model.Task;

import app.onboarding.ColorPickerSection;

import java.time.LocalDate;

/**
 * Replays ColorPickerSection.TaskDay with the captured task, dates and callbacks. index is not
 * forwarded as a position; it only feeds the flag argument.
 */
public final class TaskDayContent implements L5.e_2 {
    public final Task task;
    public final boolean completed;
    public final L5.a_2 onToggle;
    public final LocalDate startDate;
    public final boolean hasEnd;
    public final LocalDate endDate;
    public final long timestamp;
    public final L5.a_2 onStart;
    public final L5.a_2 onEnd;
    public final int index;

    public TaskDayContent(Task task, boolean completed, L5.a_2 onToggle, LocalDate startDate, boolean hasEnd, LocalDate endDate, long timestamp, L5.a_2 onStart, L5.a_2 onEnd, int index) {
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

        W.m_2 composer = (W.m_2) composerArg;
        ((Integer) changedArg).getClass();
        // index with bit 0 forced on, so 0 becomes 1, is the last argument TaskDay gets.
        int updateChangedFlags = W.d_2.h0(this.index | 1);

        ColorPickerSection.TaskDay(this.task, this.completed, this.onToggle, this.startDate, this.hasEnd, this.endDate, this.timestamp, this.onStart, this.onEnd, composer, updateChangedFlags);

        return y5.z_2.a;
    }
}
