package app.task.ui;

import app.group.viewmodel.GroupActions;

import T.W2_2;

import java.time.LocalDate;

/**
 * Renders the sheet content. The GroupActions it passes on is cached in the composer across calls.
 */
public final class DateSheetContent implements L5.e_2 {
    public final LocalDate date;
    public final L5.c_2 onDateSelected;
    public final W.X_2 visibleState;
    public final W.b0_2 flagState;
    public final W.X_2 timeState;
    public final W.b0_2 bitsState;

    public DateSheetContent(LocalDate date, L5.c_2 callback, W.X_2 mutableState, W.b0_2 countState, W.X_2 mutableState2, W.b0_2 countState2) {
        this.date = date;
        this.onDateSelected = callback;
        this.visibleState = mutableState;
        this.flagState = countState;
        this.timeState = mutableState2;
        this.bitsState = countState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        W.m_2 composer = (W.m_2) obj;
        W.q_2 composerImpl;
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (W.q_2) composer).C()) {
            composerImpl.P();
        } else {
            // True when visibility is off or any flag bit is set. For example, visible with flags
            // 0b0100 gives true.
            boolean bl = !(Boolean) this.visibleState.getValue() || this.flagState.h() != 0;
            W.q_2 composerImpl2 = (W.q_2) composer;
            composerImpl2.W(288270392);
            // Only date and onDateSelected decide a rebuild. Replacing only the four state holders
            // keeps the old GroupActions bound to the old holders.
            boolean changed = composerImpl2.h(this.date) | composerImpl2.f(this.onDateSelected);
            Object rememberedValue = composerImpl2.L();
            if (changed || rememberedValue == W.l_2.a) {
                rememberedValue = new GroupActions(this.date, this.onDateSelected, this.visibleState, this.flagState, this.timeState, this.bitsState);
                composerImpl2.g0(rememberedValue);
            }

            L5.a_2 actionCallback2 = (L5.a_2) rememberedValue;
            composerImpl2.p(false);
            W2_2.l(actionCallback2, bl ? null : null, bl, null, null, null, null, null, null, StatsPeriod.DEFAULT, composerImpl2, 805306368, 506);
        }
        return y5.z_2.a;
    }
}
