/*
 * Resets one piece of form state: boolState is set to false, then value is handed to
 * HabitFormKt.setCounter together with listState. Both mode branches do these two steps in the
 * same order.
 */
package app.habit.ui;

public final class ResetStateAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final int value;
    public final androidx.compose.runtime.MutableState boolState;
    public final androidx.compose.runtime.MutableIntState listState;

    /**
     * mode is the last constructor parameter and only chooses between two branches that have the
     * same effect.
     */
    public ResetStateAction(int value, androidx.compose.runtime.MutableState boolState, androidx.compose.runtime.MutableIntState listState, int mode) {
        this.mode = mode;
        this.value = value;
        this.boolState = boolState;
        this.listState = listState;

    }

    @Override
    public Object invoke() {
        switch (this.mode) {
            case 0:
                // boolState holds a Boolean; the false written here is boxed.
                this.boolState.setValue(false);
                HabitFormKt.setCounter(this.listState, this.value);
                return kotlin.Unit.INSTANCE;
            default:

                Boolean bool =
                        false;
                this.boolState.setValue(bool);
                HabitFormKt.setCounter(this.listState, this.value);
                return kotlin.Unit.INSTANCE;
        }
    }
}
