package app.habit.ui;

import android.app.TimePickerDialog;
import android.content.Context;

import java.time.LocalTime;

/**
 * Shows the same dialog as StartTimePickerEffect, but TimeRangeSetListener adds the chosen time to
 * the list in startState. Both setting and cancelling clear endState and set cancelState to false.
 */
public final class EndTimePickerEffect extends E5.j implements L5.e_2 {
    public final Context context;
    public final LocalTime time;
    public final W.X_2 startState;
    public final W.X_2 endState;
    public final W.X_2 cancelState;

    public EndTimePickerEffect(Context context, LocalTime time, W.X_2 startState, W.X_2 endState, W.X_2 cancelState, C5.d_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.time = time;
        this.startState = startState;
        this.endState = endState;
        this.cancelState = cancelState;

    }

    @Override
    public final C5.d_2 create(Object value, C5.d_2 continuation) {

        W.X_2 mutableState = this.endState;
        W.X_2 mutableState2 = this.cancelState;
        // The new instance refers to the same three state holders, so its writes reach the
        // caller's state.
        return new EndTimePickerEffect(this.context, this.time, this.startState, mutableState, mutableState2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {

        return ((EndTimePickerEffect) create((X5.B_2) scope, (C5.d_2) continuation)).invokeSuspend(y5.z_2.a);

    }

    @Override
    public final Object invokeSuspend(Object result) {

        D5.a_2 coroutineSingletons = D5.a_2.COROUTINE_SUSPENDED;
        W4.z_2.d1(result);
        W.X_2 mutableState = this.endState;
        W.X_2 mutableState2 = this.cancelState;
        TimeRangeSetListener l = new TimeRangeSetListener(this.startState, mutableState, mutableState2);
        LocalTime localTime = this.time;
        int hour = localTime.getHour();
        int minute = localTime.getMinute();
        // 24-hour format. The seconds of time are ignored.
        TimePickerDialog timePickerDialog = new TimePickerDialog(this.context, l, hour, minute, true);
        TimeRangeCancelListener l2 = new TimeRangeCancelListener(mutableState, mutableState2);
        timePickerDialog.setOnCancelListener(l2);
        timePickerDialog.show();
        return y5.z_2.a;

    }
}
