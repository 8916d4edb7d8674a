package app.export2;

import T.W2_2;

import W.X_2;

import app.account.AccountCallback;
import app.account.AccountContent;
import app.group.viewmodel.GroupSectionIcons;
import app.group.viewmodel.GroupSectionLabels;
import app.group.viewmodel.HabitItem;
import app.onboarding.OnboardingStyles;

import y5.z_2;

/**
 * Draws the forest screen's button rows by variant. onClick and state are captured once, at
 * construction.
 */
public final class ForestScreenLambda implements L5.e_2 {
    public final int variant;
    public final L5.a_2 onClick;
    public final X_2 state;

    public ForestScreenLambda(int i, L5.a_2 actionCallback2, X_2 mutableState) {
        this.variant = i;
        this.onClick = actionCallback2;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        L5.a_2 actionCallback2 = this.onClick;
        switch (i) {
            case 0:
                W.m_2 composer = (W.m_2) obj;
                int i2 = ((Number) obj2).intValue();
                // Every branch ends early, drawing nothing, when the low two bits equal 2 and C()
                // is true.
                if ((i2 & 3) == 2) {
                    W.q_2 composerImpl = (W.q_2) composer;
                    if (composerImpl.C()) {
                        composerImpl.P();
                        return z_2.a;
                    }
                }
                // The first button calls onClick directly, so it needs no stored callback.
                W2_2.g(actionCallback2, null, false, null, null, ForestComposables.meadowDialog, composer, 196608, 30);
                W.q_2 composerImpl2 = (W.q_2) composer;
                // Each branch passes its own fixed key to W, so the slots of one branch never
                // collide with another's.
                composerImpl2.W(-926496176);
                X_2 mutableState = this.state;
                boolean changed = composerImpl2.f(mutableState);
                Object nextSlot = composerImpl2.L();
                // The AccountCallback is rebuilt only when f reports a different state object or
                // the slot holds W.l_2.a. Otherwise the stored instance is reused and keeps its
                // identity between calls.
                if (changed || nextSlot == W.l_2.a) {
                    nextSlot = new AccountCallback(mutableState, 19);
                    composerImpl2.g0(nextSlot);
                }
                // p(false) closes what W opened, so it must run on both paths before the button is
                // drawn.
                composerImpl2.p(false);
                // The content uses fixed key 1678091275 and captures the same state object as the
                // callback above.
                W2_2.g((L5.a_2) nextSlot, null, false, null, null, e0.c_2.c(1678091275, new AccountContent(mutableState, 6), composerImpl2), composerImpl2, 196608, 30);
                return z_2.a;
            case 1:
                W.m_2 composer2 = (W.m_2) obj;
                int i3 = ((Number) obj2).intValue();
                if ((i3 & 3) == 2) {
                    W.q_2 composerImpl3 = (W.q_2) composer2;
                    if (composerImpl3.C()) {
                        composerImpl3.P();
                        return z_2.a;
                    }
                }
                W.q_2 composerImpl4 = (W.q_2) composer2;
                composerImpl4.W(-2059331170);
                // Only a change in onClick rebuilds the HabitItem. A new state object alone leaves
                // the stored item holding the state it was built with.
                boolean changed2 = composerImpl4.f(actionCallback2);
                Object nextSlot2 = composerImpl4.L();
                if (changed2 || nextSlot2 == W.l_2.a) {
                    // Variants 1, 2 and the default build HabitItem with 0, 1 and 3. No branch
                    // uses 2.
                    nextSlot2 = new HabitItem(0, actionCallback2, this.state);
                    composerImpl4.g0(nextSlot2);
                }
                composerImpl4.p(false);
                // These rows use W2_2.l with a label slot, while variants 0 and the default use
                // W2_2.g.
                W2_2.l((L5.a_2) nextSlot2, null, false, null, null, null, null, null, null, GroupSectionLabels.label, composer2, 805306368, 510);
                return z_2.a;
            case 2:
                W.m_2 composer3 = (W.m_2) obj;
                int i4 = ((Number) obj2).intValue();
                if ((i4 & 3) == 2) {
                    W.q_2 composerImpl5 = (W.q_2) composer3;
                    if (composerImpl5.C()) {
                        composerImpl5.P();
                        return z_2.a;
                    }
                }
                W.q_2 composerImpl6 = (W.q_2) composer3;
                composerImpl6.W(-1510550166);
                boolean changed3 = composerImpl6.f(actionCallback2);
                Object nextSlot3 = composerImpl6.L();
                if (changed3 || nextSlot3 == W.l_2.a) {
                    nextSlot3 = new HabitItem(1, actionCallback2, this.state);
                    composerImpl6.g0(nextSlot3);
                }
                composerImpl6.p(false);
                W2_2.l((L5.a_2) nextSlot3, null, false, null, null, null, null, null, null, GroupSectionIcons.icon, composer3, 805306368, 510);
                return z_2.a;
            // Any variant from 3 up lands here.
            default:
                W.m_2 composer4 = (W.m_2) obj;
                int i5 = ((Number) obj2).intValue();
                if ((i5 & 3) == 2) {
                    W.q_2 composerImpl7 = (W.q_2) composer4;
                    if (composerImpl7.C()) {
                        composerImpl7.P();
                        return z_2.a;
                    }
                }
                W.q_2 composerImpl8 = (W.q_2) composer4;
                composerImpl8.W(2080343528);
                boolean changed4 = composerImpl8.f(actionCallback2);
                Object nextSlot4 = composerImpl8.L();
                if (changed4 || nextSlot4 == W.l_2.a) {
                    nextSlot4 = new HabitItem(3, actionCallback2, this.state);
                    composerImpl8.g0(nextSlot4);
                }
                composerImpl8.p(false);
                W2_2.g((L5.a_2) nextSlot4, null, false, null, null, OnboardingStyles.defaultStyle, composer4, 196608, 30);
                return z_2.a;
        }
    }
}
