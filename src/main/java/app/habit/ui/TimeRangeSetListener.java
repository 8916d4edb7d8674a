package app.habit.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.time.LocalTime;
import java.util.Collection;
import java.util.List;

/**
 * Adds the picked time to the list in startState, together with any pending time in endState, then
 * clears that pending time.
 */
public final class TimeRangeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final W.X_2 startState;
    public final W.X_2 endState;
    public final W.X_2 enabledState;

    public TimeRangeSetListener(W.X_2 startState, W.X_2 endState, W.X_2 enabledState) {
        this.startState = startState;
        this.endState = endState;
        this.enabledState = enabledState;

    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hour, int minute) {

        // LocalTime.of throws DateTimeException outside 0–23 and 0–59.
        LocalTime time = LocalTime.of(hour, minute);

        Iterable iterable = HabitFormKt.emojis;
        W.X_2 startState = this.startState;
        Iterable iterable2 = (Iterable) (List) startState.getValue();
        W.X_2 endState = this.endState;
        LocalTime localTime = (LocalTime) endState.getValue();
        // A null endState contributes the empty list z5.t_2.a rather than a one-element list.
        Iterable iterableListOf = z5.l_2.J0(iterable2, (Iterable) (localTime != null ? W4.L_2.C(localTime) : z5.t_2.a));

        startState.setValue(z5.l_2.Q0(
                (Iterable) z5.l_2.q0(z5.l_2.L0((Collection) iterableListOf, time))));
        // endState is cleared only after its value has been read above. Swapping these steps would
        // drop the pending time.
        endState.setValue(null);
        Boolean falseValue = false;
        this.enabledState.setValue(falseValue);
    }
}
