/*
 * Handles cancellation of a date dialog by resetting shared Compose state. weekState is set to 0
 * on every cancel; in mode 2 an end date with no start date is also cleared.
 */
package app.habit.ui;

import android.content.DialogInterface;

import java.time.LocalDate;

public final class DateDialogCancelListener implements DialogInterface.OnCancelListener {
    public final int mode;
    public final androidx.compose.runtime.MutableState dateState;
    public final androidx.compose.runtime.MutableState endState;
    public final androidx.compose.runtime.MutableIntState weekState;

    public DateDialogCancelListener(int mode, androidx.compose.runtime.MutableState dateState, androidx.compose.runtime.MutableState endState, androidx.compose.runtime.MutableIntState weekState) {
        this.mode = mode;
        this.dateState = dateState;
        this.endState = endState;
        this.weekState = weekState;

    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {

        switch (this.mode) {
            case 2:
                Iterable iterable = HabitFormKt.emojis;
                // Mode 2 only: when no start date is set, the end date is cleared too, so the form
                // is not left with an end but no start. An existing start keeps the end as it is.
                if (((LocalDate) this.dateState.getValue()) == null) {
                    this.endState.setValue(null);
                }
                break;
            default:
                break;
        }
        Iterable iterable2 = HabitFormKt.emojis;

        // Runs for every mode, after the mode 2 check.
        this.weekState.setIntValue(0);
    }
}
