/*
 * Coroutine body that opens a 24-hour TimePickerDialog preset to time and wires it to three shared
 * states. A chosen time goes to TimeRangeSetListener, which merges it into startState. A cancel
 * goes to TimeRangeCancelListener. Both listeners receive the same endState and cancelState, so
 * either outcome leaves endState null and cancelState false. The body shows the dialog and
 * completes without waiting for the user.
 */
package app.habit.ui;

import android.app.TimePickerDialog;
import android.content.Context;

import java.time.LocalTime;

public final class EndTimePickerEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context context;
    public final LocalTime time;
    public final androidx.compose.runtime.MutableState startState;
    public final androidx.compose.runtime.MutableState endState;
    public final androidx.compose.runtime.MutableState cancelState;

    public EndTimePickerEffect(Context context, LocalTime time, androidx.compose.runtime.MutableState startState, androidx.compose.runtime.MutableState endState, androidx.compose.runtime.MutableState cancelState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.time = time;
        this.startState = startState;
        this.endState = endState;
        this.cancelState = cancelState;

    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {

        androidx.compose.runtime.MutableState mutableState = this.endState;
        androidx.compose.runtime.MutableState mutableState2 = this.cancelState;
        // Copies the captured context, time and states into a new instance bound to the given
        // continuation; the value argument is not kept.
        return new EndTimePickerEffect(this.context, this.time, this.startState, mutableState, mutableState2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {

        // Builds a fresh instance through create and runs its body at once with Unit as the
        // result.
        return ((EndTimePickerEffect) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);

    }

    @Override
    public final Object invokeSuspend(Object result) {

        // The body has no suspension point, so COROUTINE_SUSPENDED is never returned.
        // throwOnFailure rethrows a failure passed in as result.
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        androidx.compose.runtime.MutableState mutableState = this.endState;
        androidx.compose.runtime.MutableState mutableState2 = this.cancelState;
        TimeRangeSetListener l = new TimeRangeSetListener(this.startState, mutableState, mutableState2);
        LocalTime localTime = this.time;
        int hour = localTime.getHour();
        int minute = localTime.getMinute();
        // true selects the 24-hour view; the dialog opens on the hour and minute of time, and its
        // seconds are dropped.
        TimePickerDialog timePickerDialog = new TimePickerDialog(this.context, l, hour, minute, true);
        TimeRangeCancelListener l2 = new TimeRangeCancelListener(mutableState, mutableState2);
        timePickerDialog.setOnCancelListener(l2);
        timePickerDialog.show();
        return kotlin.Unit.INSTANCE;

    }
}
