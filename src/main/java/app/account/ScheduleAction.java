package app.account;

import app.grove.ui.NoteUiKt;

import app.home.ImportSectionKt;

import app.timer.TimerScreenKt;

/**
 * Renders one single-callback composable by kind: 0 gives ConsentNote, 1 gives ImportSection, and
 * any other value gives AddMinutesRow.
 */
public final class ScheduleAction implements L5.e_2 {
    public final L5.c_2 arg;
    public final int flags;
    public final int kind;

    public ScheduleAction(int i, int i2, L5.c_2 callback) {
        this.kind = i2;
        this.arg = callback;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        W.m_2 composer = (W.m_2) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Bit 0 is always set before the flags go on, so 4 becomes 5.
                int changedFlags = W.d_2.h0(this.flags | 1);
                NoteUiKt.ConsentNote(this.arg, composer, changedFlags);
                return y5.z_2.a;
            case 1:
                int changedFlags2 = W.d_2.h0(this.flags | 1);
                ImportSectionKt.ImportSection(this.arg, composer, changedFlags2);
                return y5.z_2.a;
            default:
                int changedFlags3 = W.d_2.h0(this.flags | 1);
                TimerScreenKt.AddMinutesRow(this.arg, composer, changedFlags3);
                return y5.z_2.a;
        }
    }
}
