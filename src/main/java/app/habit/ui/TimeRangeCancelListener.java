package app.habit.ui;

import android.content.DialogInterface;

/**
 * Cancel path for the end-time dialog. It leaves the same final state as TimeRangeSetListener
 * (value null, flag false) but does not touch the list.
 */
public final class TimeRangeCancelListener implements DialogInterface.OnCancelListener {
    public final W.X_2 visibleState;
    public final W.X_2 flagState;

    public TimeRangeCancelListener(W.X_2 visibleState, W.X_2 flagState) {
        this.visibleState = visibleState;
        this.flagState = flagState;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {

        Iterable iterable = HabitFormKt.emojis;
        this.visibleState.setValue(null);

        Boolean falseValue = false;
        this.flagState.setValue(falseValue);
    }
}
