/*
 * Coroutine body that opens a 24-hour TimePickerDialog preset to time. A TimeSetListener built
 * with mode 1 gets the chosen time, and a CancelListener built with mode 3 gets cancels. The set
 * listener receives both startState and endState, while the cancel listener receives endState
 * alone. The body shows the dialog and completes without waiting for the user.
 */
package app.habit.ui;

import android.app.TimePickerDialog;
import android.content.Context;

import app.settings.ui.CancelListener;
import app.task.ui.TimeSetListener;

import java.time.LocalTime;

public final class StartTimePickerEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context context;
    public final LocalTime time;
    public final androidx.compose.runtime.MutableState startState;
    public final androidx.compose.runtime.MutableState endState;

    public StartTimePickerEffect(Context context, LocalTime time, androidx.compose.runtime.MutableState startState, androidx.compose.runtime.MutableState endState, kotlin.coroutines.Continuation continuation) {

        super(2, continuation);
        this.context = context;
        this.time = time;
        this.startState = startState;
        this.endState = endState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {

        androidx.compose.runtime.MutableState mutableState = this.startState;
        androidx.compose.runtime.MutableState mutableState2 = this.endState;
        return new StartTimePickerEffect(
                this.context, this.time, mutableState, mutableState2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {

        // Creates a fresh instance through create and runs its body right away with Unit.
        return ((StartTimePickerEffect) create(
                (kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(
                kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {

        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure delivered as result before any dialog is built. The body has no
        // suspension point.
        kotlin.ResultKt.throwOnFailure(result);

        androidx.compose.runtime.MutableState endState = this.endState;
        TimeSetListener l = new TimeSetListener(this.startState, endState, 1);
        LocalTime localTime = this.time;
        int hour = localTime.getHour();
        int minute = localTime.getMinute();
        TimePickerDialog timePickerDialog =
                new TimePickerDialog(this.context, l, hour, minute, true);
        // CancelListener is given endState only, never startState.
        CancelListener l2 = new CancelListener(endState, 3);
        timePickerDialog.setOnCancelListener(l2);
        timePickerDialog.show();
        return kotlin.Unit.INSTANCE;
    }
}
