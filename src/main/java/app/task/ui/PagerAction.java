/*
 * A no-argument callback that writes a fixed page number into a shared MutableIntState and returns
 * Unit; the index given at construction chooses the number. Indices 0 to 5 map to 3, 0, 1, 0, 1,
 * 2, and any other index reads HabitFormKt.emojis and then writes 1.
 */
package app.task.ui;

import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.habit.ui.HabitFormKt;

import java.util.List;

public final class PagerAction implements Function0 {
    public final int index;
    public final MutableIntState pageState;

    public PagerAction(MutableIntState countState, int i) {
        this.index = i;
        this.pageState = countState;
    }

    @Override
    public final Object invoke() {
        // Example: new PagerAction(state, 5).invoke() sets state to 2; the value written never
        // depends on the state's current value.
        switch (this.index) {
            case 0:
                this.pageState.setIntValue(3);
                break;
            case 1:
                this.pageState.setIntValue(0);
                break;
            case 2:
                this.pageState.setIntValue(1);
                break;
            case 3:
                this.pageState.setIntValue(0);
                break;
            case 4:
                this.pageState.setIntValue(1);
                break;
            case 5:
                this.pageState.setIntValue(2);
                break;
            default: {
                // reading the field makes sure the emoji list is loaded
                List emojis = HabitFormKt.emojis;
                this.pageState.setIntValue(1);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
