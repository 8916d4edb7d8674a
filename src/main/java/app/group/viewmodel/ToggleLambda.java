package app.group.viewmodel;

import app.ui.tasks.TaskComposablesKt;
import app.util2.AppHelpersKt;

/**
 * Both cases use only the callback. classType 0 calls BottomBar, and any other value calls
 * SummaryScreen.
 */
public final class ToggleLambda implements L5.e_2 {
    public final int $classType;
    public final L5.a_2 $callback;
    public final int $$changed;

    /**
     * The parameter order (changed, classType, callback) differs from the field order, and callers
     * must follow the parameter order.
     */
    public ToggleLambda(int changed, int classType, L5.a_2 callback) {
        this.$classType = classType;
        this.$callback = callback;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch($classType) {
            case 0 -> {
                W.m_2 composer = (W.m_2) composerArg;
                ((Integer) changedArg).intValue();
                AppHelpersKt.BottomBar(this.$callback, composer, W.d_2.h0(this.$$changed | 1));
                return y5.z_2.a;
            }
            default -> {
                W.m_2 composer = (W.m_2) composerArg;
                ((Integer) changedArg).intValue();
                TaskComposablesKt.SummaryScreen(this.$callback, composer, W.d_2.h0(this.$$changed | 1));
                return y5.z_2.a;
            }
        }
    }
}
