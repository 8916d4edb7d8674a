package app.habit.ui;

/**
 * Both modes do the same thing: set boolState to false first, then pass value to
 * HabitFormKt.setCounter on listState. mode is the constructor's last parameter.
 */
public final class ResetStateAction implements L5.a_2 {
    public final int mode;
    public final int value;
    public final W.X_2 boolState;
    public final W.b0_2 listState;

    public ResetStateAction(int value, W.X_2 boolState, W.b0_2 listState, int mode) {
        this.mode = mode;
        this.value = value;
        this.boolState = boolState;
        this.listState = listState;

    }

    @Override
    public Object invoke() {
        switch (this.mode) {
            case 0:
                this.boolState.setValue(false);
                HabitFormKt.setCounter(this.listState, this.value);
                return y5.z_2.a;
            default:

                Boolean bool =
                        false;
                this.boolState.setValue(bool);
                HabitFormKt.setCounter(this.listState, this.value);
                return y5.z_2.a;
        }
    }
}
