package app.task.ui;

/**
 * Kind 0 and every other kind build the same click handler. They differ only in the constant given
 * to W(), the DateSelectionHandler2 kind (0 or 1) and the label key passed to l().
 */
public final class ScheduleSectionContent implements L5.e_2 {
    public final int kind;
    public final T.L1_2 model;
    public final L5.c_2 onAction;
    public final W.X_2 state;

    public ScheduleSectionContent(T.L1_2 model, L5.c_2 onAction, W.X_2 state, int kind) {
        this.kind = kind;
        this.model = model;
        this.onAction = onAction;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        switch (this.kind) {
            case 0: {
                W.m_2 composer = (W.m_2) composerValue;
                // The body runs unless the low two bits of changedValue equal 2 and C() returns
                // true; in that case only P() is called. For example, 6 & 3 = 2 and 5 & 3 = 1.
                if ((((Number) changedValue).intValue() & 3) != 2 || !((W.q_2) composer).C()) {
                    W.q_2 composerImpl = (W.q_2) composer;
                    composerImpl.W(743043982);
                    T.L1_2 model = this.model;
                    boolean modelChanged = composerImpl.f(model);
                    L5.c_2 onAction = this.onAction;
                    // The non-short-circuit | makes sure f(onAction) is called even when f(model)
                    // already returned true.
                    boolean anyChanged = modelChanged | composerImpl.f(onAction);
                    Object action = composerImpl.L();
                    // The handler from L() is reused until model or onAction changes or L() yields
                    // W.l_2.a. Only then is a new one built and stored with g0.
                    if (anyChanged || action == W.l_2.a) {
                        action = new DateSelectionHandler2(model, onAction, this.state, 0);
                        composerImpl.g0(action);
                    }

                    L5.a_2 onClick = (L5.a_2) action;
                    composerImpl.p(false);
                    T.W2_2.l(onClick, null, false, null, null, null, null, null, null, PreferenceKeys.setting36, composerImpl, 805306368, 510);
                } else {
                    ((W.q_2) composer).P();
                }

                return y5.z_2.a;
            }
            default: {
                W.m_2 composer = (W.m_2) composerValue;
                if ((((Number) changedValue).intValue() & 3) != 2 || !((W.q_2) composer).C()) {
                    W.q_2 composerImpl = (W.q_2) composer;
                    composerImpl.W(791370285);
                    T.L1_2 model = this.model;
                    boolean modelChanged = composerImpl.f(model);
                    L5.c_2 onAction = this.onAction;
                    boolean anyChanged = modelChanged | composerImpl.f(onAction);
                    Object action = composerImpl.L();
                    if (anyChanged || action == W.l_2.a) {
                        action = new DateSelectionHandler2(model, onAction, this.state, 1);
                        composerImpl.g0(action);
                    }

                    L5.a_2 onClick = (L5.a_2) action;
                    composerImpl.p(false);
                    T.W2_2.l(onClick, null, false, null, null, null, null, null, null, ReminderPreferenceKeys.reminderSetting13, composerImpl, 805306368, 510);
                } else {
                    ((W.q_2) composer).P();
                }

                return y5.z_2.a;
            }
        }
    }
}
