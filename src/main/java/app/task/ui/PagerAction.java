package app.task.ui;

import app.habit.ui.HabitFormKt;

import java.util.List;

/**
 * Each index writes a fixed value into pageState: 0 gives 3, 1 and 3 give 0, 5 gives 2, and 2, 4
 * and every other index give 1. Distinct indices can therefore lead to the same page.
 */
public final class PagerAction implements L5.a_2 {
    public final int index;
    public final W.b0_2 pageState;

    public PagerAction(W.b0_2 countState, int i) {
        this.index = i;
        this.pageState = countState;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                this.pageState.i(3);
                break;
            case 1:
                this.pageState.i(0);
                break;
            case 2:
                this.pageState.i(1);
                break;
            case 3:
                this.pageState.i(0);
                break;
            case 4:
                this.pageState.i(1);
                break;
            case 5:
                this.pageState.i(2);
                break;
            default: {
                // reading the field makes sure the emoji list is loaded
                List emojis = HabitFormKt.emojis;
                this.pageState.i(1);
                break;
            }
        }
        return y5.z_2.a;
    }
}
