/*
 * Holds a no-argument action whose behaviour is picked by state. In mode 0 it sends pendingValue
 * to a Function1 and then clears the flag. In mode 1 it hands the value, the flag, the count and
 * the scope to ColorPickerSection.applyCounter. payload and callback are cast back to their types
 * in invoke.
 */
package app.habit.ui;

import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;
import app.onboarding.ColorPickerSection;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableIntState;

/**
 * Two behaviours in one action, chosen by constructor: the Integer one sets state 0 and the
 * CoroutineScope one sets state 1.
 */
public final class ResetFlagAction implements Function0 {

    public final int state;

    public final int pendingValue;

    public final MutableState flagHolder;

    public final Object payload;

    /**
     * This is a Function1 in mode 0 and a MutableIntState in mode 1, so each branch of invoke
     * depends on the constructor that was used.
     */
    public final Object callback;

    public ResetFlagAction(int i, MutableState mutableState, MutableIntState countState, CoroutineScope habit) {
        this.state = 1;

        this.pendingValue = i;
        this.payload = habit;
        this.flagHolder = mutableState;
        this.callback = countState;
    }

    public ResetFlagAction(Integer num, Function1 valueCallback, int i, MutableState mutableState) {
        this.state = 0;
        this.payload = num;
        this.callback = valueCallback;
        this.pendingValue = i;
        this.flagHolder = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.state) {
            case 0:
                MutableState mutableState = this.flagHolder;


                // A null payload means no Integer was supplied, and then the callback fires
                // whatever isMatching returns.
                if (HabitFormKt.isMatching(mutableState) || this.payload == null) {
                    ((Function1) this.callback).invoke(Integer.valueOf(this.pendingValue));
                }
                // The flag is cleared whether or not the callback ran.
                mutableState.setValue(false);
                return Unit.INSTANCE;
            // Only state 1 reaches this branch, since the constructors set only 0 or 1.
            default:
                CoroutineScope habit = (CoroutineScope) this.payload;


                int i = this.pendingValue;
                MutableIntState countState = (MutableIntState) this.callback;
                MutableState flagState = this.flagHolder;
                ColorPickerSection.applyCounter(i, flagState, countState, habit);

                return Unit.INSTANCE;
        }
    }
}
