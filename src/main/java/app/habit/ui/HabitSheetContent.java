package app.habit.ui;

import com.calrotix.app.domain.model.Habit;

import java.util.List;

/**
 * Holds every argument of one HabitForm call so that call can be run again with a new composer.
 * All fields are final and set only in the constructor.
 */
public final class HabitSheetContent implements L5.e_2 {
    public final L5.a_2 onDismiss;
    public final L5.c_2 onChange;
    public final Habit habit;
    public final L5.a_2 onConfirm;
    public final L5.a_2 onEdit;
    public final List selectedDays;
    public final L5.f_2 colorState;
    public final List reminders;
    public final int flags;
    public final boolean enabled;
    public final int changed;
    public final int mode;

    public HabitSheetContent(L5.a_2 onDismiss, L5.c_2 onChange, Habit habit, L5.a_2 onConfirm, L5.a_2 onEdit, List selectedDays, L5.f_2 colorState, List reminders, int flags, boolean enabled, int changed, int mode) {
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
        W.m_2 composer = (W.m_2) composerArg;
        ((Integer) changedArg).getClass();
        // The stored changed value goes in with bit 0 forced on, so 4 becomes 5. The incoming
        // changedArg is only cast-checked; its value is never read.
        int updateChangedFlags = W.d_2.h0(this.changed | 1);

        int mode = this.mode;
        boolean enabled = this.enabled;
        HabitFormKt.HabitForm(this.onDismiss, this.onChange, this.habit, this.onConfirm, this.onEdit, this.selectedDays, this.colorState, this.reminders, this.flags, enabled, composer, updateChangedFlags, mode);

        return y5.z_2.a;
    }
}
