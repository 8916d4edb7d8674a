/*
 * Function2 taking a Composer and an int that calls BreakDialogKt.BreakDialog again with the
 * TimerUiState, the modifier and five callbacks captured at construction. Both branches of invoke
 * are identical, so kind changes nothing. The flags come from $$changed with bit 0 set, passed
 * through updateChangedFlags. The int argument is only unboxed and otherwise ignored.
 */
package app.timer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.dialog.BreakDialogKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TimerScreenComposable implements Function2 {
    public final int kind;
    public final TimerUiState $state;
    public final Function0 $onStart;
    public final Function0 $onPause;
    public final Function0 $onReset;
    public final Function0 $onBreak;
    public final Modifier $modifier;
    public final Function1 $onOpenExercise;
    public final int $$changed;

    /**
     * Mind the last two parameters: i is stored as the changed bits and i2 as the kind, not the
     * other way round.
     */
    public TimerScreenComposable(TimerUiState timerState, Function0 function0, Function0 function01, Function0 function02, Function0 function03, Modifier modifier, Function1 function1, int i, int i2) {
        this.kind = i2;
        this.$state = timerState;
        this.$onStart = function0;
        this.$onPause = function01;
        this.$onReset = function02;
        this.$onBreak = function03;
        this.$modifier = modifier;
        this.$onOpenExercise = function1;
        this.$$changed = i;
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The arguments go to BreakDialog in the same order the constructor received them,
                // with the composer placed just before the flags.
                BreakDialogKt.BreakDialog(this.$state, this.$onStart, this.$onPause, this.$onReset, this.$onBreak, this.$modifier, this.$onOpenExercise, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                BreakDialogKt.BreakDialog(this.$state, this.$onStart, this.$onPause, this.$onReset, this.$onBreak, this.$modifier, this.$onOpenExercise, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
