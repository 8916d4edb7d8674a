/*
 * Two-argument function over a Composer and an Integer that draws one of three composables. Each
 * takes only the stored Function1, the composer and updateChangedFlags(flags | 1). Kind 0 draws
 * ConsentNote, kind 1 draws ImportSection, and any other kind draws AddMinutesRow.
 */
package app.account;

import app.grove.ui.AccountPartsKt;

import app.home.ImportSectionKt;

import app.timer.TimerScreenKt;

public final class ScheduleAction implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function1 arg;
    public final int flags;
    public final int kind;

    /**
     * Flags come first and kind second, so swapping the two ints changes which composable is
     * drawn. For example, ScheduleAction(0, 1, f) draws ImportSection with flags 0.
     */
    public ScheduleAction(int i, int i2, kotlin.jvm.functions.Function1 callback) {
        this.kind = i2;
        this.arg = callback;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AccountPartsKt.ConsentNote(this.arg, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                int changedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ImportSectionKt.ImportSection(this.arg, composer, changedFlags2);
                return kotlin.Unit.INSTANCE;
            default:
                int changedFlags3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                TimerScreenKt.AddMinutesRow(this.arg, composer, changedFlags3);
                return kotlin.Unit.INSTANCE;
        }
    }
}
