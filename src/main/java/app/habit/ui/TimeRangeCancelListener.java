/*
 * On dialog cancel, sets visibleState to null and then flagState to false; the dialog itself is
 * left untouched.
 */
package app.habit.ui;

import android.content.DialogInterface;

public final class TimeRangeCancelListener implements DialogInterface.OnCancelListener {
    public final androidx.compose.runtime.MutableState visibleState;
    public final androidx.compose.runtime.MutableState flagState;

    public TimeRangeCancelListener(androidx.compose.runtime.MutableState visibleState, androidx.compose.runtime.MutableState flagState) {
        this.visibleState = visibleState;
        this.flagState = flagState;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {

        Iterable iterable = HabitFormKt.emojis;
        this.visibleState.setValue(null);

        // TimeRangeSetListener writes the same false on a successful pick, so with shared states
        // the flag ends false either way.
        Boolean falseValue = false;
        this.flagState.setValue(falseValue);
    }
}
