/*
 * Replays HabitFormKt.HabitForm with twelve captured values whenever it is invoked with a
 * composer. Of the three stored ints, only changed is converted: flags goes in as a plain argument
 * before enabled, and mode goes last, after the composer.
 */
package app.habit.ui;

import com.calrotix.app.domain.model.Habit;

import java.util.List;

public final class HabitSheetContent implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function1 onChange;
    public final Habit habit;
    public final kotlin.jvm.functions.Function0 onConfirm;
    public final kotlin.jvm.functions.Function0 onEdit;
    public final List selectedDays;
    public final kotlin.jvm.functions.Function3 colorState;
    public final List reminders;
    public final int flags;
    public final boolean enabled;
    public final int changed;
    public final int mode;

    /**
     * The constructor takes flags before enabled and puts changed and mode last. mode ends up as
     * HabitForm's final argument and changed as the one before it.
     */
    public HabitSheetContent(kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function1 onChange, Habit habit, kotlin.jvm.functions.Function0 onConfirm, kotlin.jvm.functions.Function0 onEdit, List selectedDays, kotlin.jvm.functions.Function3 colorState, List reminders, int flags, boolean enabled, int changed, int mode) {
        this.onDismiss = onDismiss;
        this.onChange = onChange;
        this.habit = habit;
        this.onConfirm = onConfirm;
        this.onEdit = onEdit;
        this.selectedDays = selectedDays;
        this.colorState = colorState;
        this.reminders = reminders;
        this.flags = flags;
        this.enabled = enabled;
        this.changed = changed;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        // changed, not flags, gets bit 0 and goes through updateChangedFlags. Example: changed 8
        // becomes 9.
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);

        int mode = this.mode;
        boolean enabled = this.enabled;
        // The composer and the converted changed value sit between enabled and mode.
        HabitFormKt.HabitForm(this.onDismiss, this.onChange, this.habit, this.onConfirm, this.onEdit, this.selectedDays, this.colorState, this.reminders, this.flags, enabled, composer, updateChangedFlags, mode);

        return kotlin.Unit.INSTANCE;
    }
}
