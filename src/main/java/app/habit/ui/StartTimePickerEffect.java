package app.habit.ui;

import android.app.TimePickerDialog;
import android.content.Context;

import app.settings.ui.CancelListener;
import app.task.ui.TimeSetListener;

import java.time.LocalTime;

/**
 * Opens a 24-hour TimePickerDialog preset to time. A set time goes to TimeSetListener with mode 1;
 * a cancel goes to CancelListener with mode 3 and touches endState only.
 */
public final class StartTimePickerEffect extends E5.j implements L5.e_2 {
    public final Context context;
    public final LocalTime time;
    public final W.X_2 startState;
    public final W.X_2 endState;

    public StartTimePickerEffect(Context context, LocalTime time, W.X_2 startState, W.X_2 endState, C5.d_2 continuation) {

        super(2, continuation);
        this.context = context;
        this.time = time;
        this.startState = startState;
        this.endState = endState;
    }

    @Override
    public final C5.d_2 create(Object value, C5.d_2 continuation) {

        W.X_2 mutableState = this.startState;
        W.X_2 mutableState2 = this.endState;
        return new StartTimePickerEffect(
                this.context, this.time, mutableState, mutableState2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {

        return ((StartTimePickerEffect) create(
                (X5.B_2) scope, (C5.d_2) continuation)).invokeSuspend(
                y5.z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {

        // Returns as soon as the dialog is shown, so any result arrives later through the
        // listeners.
        D5.a_2 coroutineSingletons = D5.a_2.COROUTINE_SUSPENDED;
        W4.z_2.d1(result);

        W.X_2 endState = this.endState;
        TimeSetListener l = new TimeSetListener(this.startState, endState, 1);
        LocalTime localTime = this.time;
        int hour = localTime.getHour();
        int minute = localTime.getMinute();
        // true selects the 24-hour format. Only hour and minute of time are read, so its seconds
        // are dropped.
        TimePickerDialog timePickerDialog =
                new TimePickerDialog(this.context, l, hour, minute, true);
        CancelListener l2 = new CancelListener(endState, 3);
        timePickerDialog.setOnCancelListener(l2);
        timePickerDialog.show();
        return y5.z_2.a;
    }
}
