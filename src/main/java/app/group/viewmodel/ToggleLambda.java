/*
 * Makes one of two calls that take only a callback: classType 0 gives the bottom bar, and any
 * other value gives the summary screen. The captured change word has bit 0 set before it is
 * forwarded.
 */
package app.group.viewmodel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui.tasks.SummaryScreenKt;
import app.util2.AppHelpersKt;

public final class ToggleLambda implements Function2 {
    public final int $classType;
    public final Function0 $callback;
    public final int $$changed;

    /**
     * Takes changed before classType, the reverse of the field order. Both are plain ints, so the
     * compiler cannot catch a swap at a call site.
     */
    public ToggleLambda(int changed, int classType, Function0 callback) {
        this.$classType = classType;
        this.$callback = callback;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch($classType) {
            case 0 -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                AppHelpersKt.BottomBar(this.$callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            default -> {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The view model is left to SummaryScreen's default (bit 1 of the default mask).
                SummaryScreenKt.SummaryScreen(this.$callback, null, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), 2);
                return Unit.INSTANCE;
            }
        }
    }
}
