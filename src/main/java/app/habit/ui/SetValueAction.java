/*
 * Stores the captured habit into the captured MutableState when invoked. Both variants behave the
 * same, so variant does not change what is stored.
 */
package app.habit.ui;

import com.calrotix.app.domain.model.HabitWithProgress;

public final class SetValueAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final HabitWithProgress habit;
    public final androidx.compose.runtime.MutableState state;

    public SetValueAction(HabitWithProgress habit, androidx.compose.runtime.MutableState state, int variant) {
        this.variant = variant;
        this.habit = habit;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                state.setValue(habit);
                return kotlin.Unit.INSTANCE;
            default:
                state.setValue(habit);
                return kotlin.Unit.INSTANCE;
        }
    }

}
