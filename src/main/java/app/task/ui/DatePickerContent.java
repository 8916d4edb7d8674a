package app.task.ui;

import app.account.ViewActionTask;

import T.L1_2;
import T.W2_2;

import java.time.LocalDate;

/**
 * Same caching shape as the date sheet, but keyed on controller and date, with the flag argument
 * fixed to false and the ALT period.
 */
public final class DatePickerContent implements L5.e_2 {
    public final L1_2 controller;
    public final LocalDate date;
    public final W.X_2 visibleState;
    public final W.b0_2 flagState;
    public final W.X_2 timeState;

    public DatePickerContent(L1_2 controller, LocalDate date, W.X_2 visibleState, W.b0_2 flagState, W.X_2 timeState) {
        this.controller = controller;
        this.date = date;
        this.visibleState = visibleState;
        this.flagState = flagState;
        this.timeState = timeState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object rememberedValue;
        W.m_2 composer = (W.m_2) obj;
        W.q_2 composerImpl;
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (W.q_2) composer).C()) {
            composerImpl.P();
        } else {
            W.q_2 composerImpl2 = (W.q_2) composer;
            composerImpl2.W(288301210);
            // Replacing only the three state holders does not rebuild the ViewActionTask. It keeps
            // the holders it was built with.
            boolean a2 = composerImpl2.f(this.controller) | composerImpl2.h(this.date);
            rememberedValue = composerImpl2.L();

            if (a2 || rememberedValue == W.l_2.a) {
                rememberedValue = new ViewActionTask(this.controller, this.date, this.visibleState, this.flagState, this.timeState);
                composerImpl2.g0(rememberedValue);
            }

            L5.a_2 actionCallback2 = (L5.a_2) rememberedValue;
            composerImpl2.p(false);
            W2_2.l(actionCallback2, null, false, null, null, null, null, null, null, StatsPeriod.ALT, composerImpl2, 805306368, 510);
        }
        return y5.z_2.a;
    }
}
