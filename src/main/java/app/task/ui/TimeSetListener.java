package app.task.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import androidx.compose.runtime.MutableState;

import java.time.LocalTime;

/**
 * The answer of a 24-hour time picker. Kind 1 (a habit's start time): the picked time goes to the
 * state in target, then the picker flag in extra goes back to false.
 */
public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public TimeSetListener(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hour, int minute) {
        // LocalTime.of throws DateTimeException outside 0–23 and 0–59.
        LocalTime time = LocalTime.of(hour, minute);
        switch (this.kind) {
            default:
                ((MutableState) this.target).setValue(time);
                ((MutableState) this.extra).setValue(Boolean.FALSE);
                return;
        }
    }
}
