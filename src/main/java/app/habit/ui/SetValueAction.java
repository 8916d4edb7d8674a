package app.habit.ui;

import com.calrotix.app.domain.model.HabitWithProgress;

public final class SetValueAction implements L5.a_2 {
    public final int variant;
    public final HabitWithProgress habit;
    public final W.X_2 state;

    public SetValueAction(HabitWithProgress habit, W.X_2 state, int variant) {
        this.variant = variant;
        this.habit = habit;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Both variants store the same habit, so the variant value has no effect here.
        switch (variant) {
            case 0:
                state.setValue(habit);
                return y5.z_2.a;
            default:
                state.setValue(habit);
                return y5.z_2.a;
        }
    }

}
