/*
 * On a time pick, merges the chosen time and any pending endState time into the startState list,
 * sorted and without duplicates. It then clears endState and sets enabledState to false.
 */
package app.habit.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.time.LocalTime;
import java.util.Collection;
import java.util.List;

public final class TimeRangeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final androidx.compose.runtime.MutableState startState;
    public final androidx.compose.runtime.MutableState endState;
    public final androidx.compose.runtime.MutableState enabledState;

    public TimeRangeSetListener(androidx.compose.runtime.MutableState startState, androidx.compose.runtime.MutableState endState, androidx.compose.runtime.MutableState enabledState) {
        this.startState = startState;
        this.endState = endState;
        this.enabledState = enabledState;

    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hour, int minute) {

        // LocalTime.of throws DateTimeException for an hour outside 0 to 23 or a minute outside 0
        // to 59.
        LocalTime time = LocalTime.of(hour, minute);

        Iterable iterable = HabitFormKt.emojis;
        androidx.compose.runtime.MutableState startState = this.startState;
        Iterable iterable2 = (Iterable) (List) startState.getValue();
        androidx.compose.runtime.MutableState endState = this.endState;
        LocalTime localTime = (LocalTime) endState.getValue();
        // A null endState contributes the empty list rather than a one-element list.
        Iterable iterableListOf = kotlin.collections.CollectionsKt.plus(iterable2, (Iterable) (localTime != null ? kotlin.collections.CollectionsKt.listOf(localTime) : kotlin.collections.CollectionsKt.emptyList()));

        // Example: list [09:00, 12:00], pending end 08:00 and pick 12:00 give [09:00, 12:00,
        // 08:00, 12:00]. distinct drops the second 12:00, and sorted gives [08:00, 09:00, 12:00].
        startState.setValue(kotlin.collections.CollectionsKt.sorted(
                (Iterable) kotlin.collections.CollectionsKt.distinct(kotlin.collections.CollectionsKt.plus((Collection) iterableListOf, time))));
        // endState is cleared only after its value has been added to the list, so a pending time
        // is kept.
        endState.setValue(null);
        Boolean falseValue = false;
        this.enabledState.setValue(falseValue);
    }
}
