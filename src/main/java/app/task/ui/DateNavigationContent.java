/*
 * Captures a date, an enabled flag, three no-argument callbacks, a one-argument select callback
 * and a flags value. When invoked with a Composer, it calls DateHeader with them and returns Unit.
 */
package app.task.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.time.LocalDate;
import app.ui.tasks.TaskComposablesKt;

/**
 * Forwards all six callback and value fields to DateHeader in constructor order. flags reaches updateChangedFlags
 * with bit 0 set, so 8 becomes 9.
 */
public final class DateNavigationContent implements Function2 {
    public final LocalDate date;
    public final boolean enabled;
	public final Function0 onPrevious;
    public final Function0 onNext;
    public final Function0 onToday;
    public final Function1 onSelect;
    /**
     * Holds the stored changed-bits for DateHeader. invoke adjusts them on every call and does not
     * use the changedValue it receives.
     */
    public final int flags;

    public DateNavigationContent(LocalDate date, boolean enabled, Function0 onPrevious, Function0 onNext, Function0 onToday, Function1 onSelect, int flags) {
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
        Composer composer = (Composer) composerValue;
        ((Number) changedValue).intValue();
        // Recomputed on every invoke from the stored flags. The changedValue argument is unboxed
        // but never used, so callers cannot alter what DateHeader receives.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        TaskComposablesKt.DateHeader(this.date, this.enabled, this.onPrevious, this.onNext, this.onToday, this.onSelect, composer, changed);
        return Unit.INSTANCE;
    }
}
