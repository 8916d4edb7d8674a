package app.habit.ui;

import T.J2_2;

import com.calrotix.app.R;

/**
 * Mode 0 shows R.string.today_meadow and any other mode shows R.string.today_focus_session. Both
 * pass delay through unchanged.
 */
public final class EmptyStateContent implements L5.e_2 {
    public final int mode;
    public final long delay;

    public EmptyStateContent(int mode, long delay) {
        super();
        this.mode = mode;
        this.delay = delay;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0:
                W.m_2 composer = (W.m_2) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // The else branch runs only when the low two bits of changedArg equal 2 and C()
                // returns true. For example 6 (binary 110) has low bits 2, while 3 always takes
                // the first branch.
                if ((intValue & 3) != 2 || !((W.q_2) composer).C()) {
                    J2_2.a(
                            N5.a_2.x(),
                            app.util.K_2.e0(composer, R.string.today_meadow),
                            null,
                            this.delay,
                            composer,
                            0,
                            4);
                } else {
                    ((W.q_2) composer).P();
                }
                return y5.z_2.a;
            default:
                W.m_2 composer2 = (W.m_2) composerArg;
                int intValue2 = ((Number) changedArg).intValue();
                if ((intValue2 & 3) != 2 || !((W.q_2) composer2).C()) {
                    J2_2.a(
                            A2.f_2.A(),
                            app.util.K_2.e0(composer2, R.string.today_focus_session),
                            null,
                            this.delay,
                            composer2,
                            0,
                            4);
                } else {
                    ((W.q_2) composer2).P();
                }
                return y5.z_2.a;
        }
    }
}
