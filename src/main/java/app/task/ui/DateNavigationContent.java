package app.task.ui;

import java.time.LocalDate;
import app.ui.tasks.TaskComposablesKt;

/**
 * Forwards all six callback and value fields to DateHeader in constructor order. flags reaches h0
 * with bit 0 set, so 8 becomes 9.
 */
public final class DateNavigationContent implements L5.e_2 {
    public final LocalDate date;
    public final boolean enabled;
	public final L5.a_2 onPrevious;
    public final L5.a_2 onNext;
    public final L5.a_2 onToday;
    public final L5.c_2 onSelect;
    public final int flags;

    public DateNavigationContent(LocalDate date, boolean enabled, L5.a_2 onPrevious, L5.a_2 onNext, L5.a_2 onToday, L5.c_2 onSelect, int flags) {
        this.date = date;
        this.enabled = enabled;
        this.onPrevious = onPrevious;
        this.onNext = onNext;
        this.onToday = onToday;
        this.onSelect = onSelect;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        W.m_2 composer = (W.m_2) composerValue;
        ((Number) changedValue).intValue();
        int changed = W.d_2.h0(this.flags | 1);
        TaskComposablesKt.DateHeader(this.date, this.enabled, this.onPrevious, this.onNext, this.onToday, this.onSelect, composer, changed);
        return y5.z_2.a;
    }
}
