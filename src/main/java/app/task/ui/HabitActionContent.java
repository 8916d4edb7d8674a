/*
 * Packs the arguments for one of two composable calls and dispatches on kind when invoked with a
 * Composer. Kind 0 calls TasksSoonSection with a Horizon, an index, an expanded flag and a toggle
 * action; kind 1 calls HabitCard with a Habit, a Modifier and a done flag. habit and state are
 * typed Object so both shapes share fields, so the constructor used decides which casts invoke
 * performs. In both branches the changedValue argument is unboxed and ignored.
 */
package app.task.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.calrotix.app.domain.model.Habit;
import app.ui.tasks.TaskComposablesKt;
import f5.HabitTransferUiKt;

public final class HabitActionContent implements Function2 {
    /**
     * Selects the invoke branch. Only the two constructors set it, to 0 or 1, and the switch sends
     * any non-zero value to the HabitCard branch.
     */
    public final int kind;
    public final Object habit;
    /**
     * For kind 0 this is the section index passed to TasksSoonSection; for kind 1 it is the value
     * run through updateChangedFlags.
     */
    public final int index;
    public final Object state;
    public final boolean flag;
    

    public final int flags;

    /**
     * Sets kind 1: habit holds a Habit and state holds a Modifier.
     */
    public HabitActionContent(Habit habit, Modifier state, boolean done, int index, int flags) {
    	this.kind=1;
        this.habit = habit;
        this.state = state;
        this.flag = done;
        this.flags = flags;
        this.index = index;
    }

    /**
     * Sets kind 0: habit holds a Horizon and state holds the onToggle action.
     */
    public HabitActionContent(Horizon habit, int index, boolean expanded, Function0 onToggle, int flags) {
    	this.kind=0;
        this.habit = habit;
        this.index = index;
        this.flag = expanded;
        this.state = onToggle;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer;
        int changed;
        switch (this.kind) {
            case 0: {
                Horizon section = (Horizon)this.habit;
                int index = this.index;
                boolean expanded = this.flag;
                Function0 onToggle = (Function0)this.state;
				((Number)changedValue).intValue();
                composer = (Composer)composerValue;
                // For example, stored flags of 8 become 9 before updateChangedFlags; the
                // changedValue argument plays no part.
                changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                TaskComposablesKt.TasksSoonSection(section, index, expanded, onToggle, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Habit habit = (Habit)this.habit;
                Modifier modifier = (Modifier)this.state;
                boolean done = this.flag;
                int defaults = this.flags;
                ((Number)changedValue).intValue();
                composer = (Composer)composerValue;
                // In this branch index, not flags, goes through updateChangedFlags with bit 0 set.
                // flags is passed unchanged as HabitCard's last argument.
                changed = RecomposeScopeImplKt.updateChangedFlags(this.index | 1);
                HabitTransferUiKt.HabitCard(habit, modifier, done, composer, changed, defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
