package app.task.ui;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import app.habit.ui.HabitFormKt;

/**
 * kind selects how value is applied to state. Kinds 0-4 return inside the switch; any other kind
 * falls through to the same set toggle as kind 1.
 */
public final class ToggleValueAction implements L5.a_2 {
    public final int kind;
    
	public final W.X_2 state;
    public final int value;

    public ToggleValueAction(int value, W.X_2 state, int kind) {
        this.kind = kind;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        y5.z_2 unit = y5.z_2.a;
        int value = this.value;
        W.X_2 state = this.state;
        switch (this.kind) {
            case 0: {
                Integer boxed = value;
                List samples = ScheduleDialogs.samples;
                state.setValue(boxed);
                return unit;
            }
            case 1: {
                // state must hold a Set here. M is called when value is already present, O when it
                // is not.
                if (((Set) state.getValue()).contains(value)) {
                    state.setValue(z5.z_2.M((Set) state.getValue(), value));
                } else {
                    state.setValue(z5.z_2.O((Set) state.getValue(), value));
                }

                return unit;
            }
            case 2: {
                List emojis = HabitFormKt.emojis;
                state.setValue(z5.l_2.Q0((Iterable) z5.l_2.q0(z5.l_2.L0((Collection) (List) state.getValue(), value))));
                return unit;
            }
            case 3: {
                List emojis = HabitFormKt.emojis;
                // Days are stored as minutes
                state.setValue(z5.l_2.Q0((Iterable) z5.l_2.q0(z5.l_2.L0((Collection) (List) state.getValue(), value * 1440))));
                return unit;
            }
            case 4: {
                List emojis = HabitFormKt.emojis;
                // state must hold a List here. value goes to I0 unscaled, unlike kind 3.
                state.setValue(z5.l_2.I0((Iterable) (List) state.getValue(), value));
                return unit;
            }
        }

        if (((Set) state.getValue()).contains(value)) {
            state.setValue(z5.z_2.M((Set) state.getValue(), value));
        } else {
            state.setValue(z5.z_2.O((Set) state.getValue(), value));
        }

        return unit;
    }
}
