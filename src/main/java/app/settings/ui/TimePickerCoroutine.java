/*
 * A coroutine body that shows a 24-hour TimePickerDialog preset to $time. Choosing a time goes to
 * a kind 0 TimeSetListener holding $dialogState and $owner. Cancelling goes to a kind 0
 * CancelListener, which writes false into $dialogState. The body never suspends, so one
 * invokeSuspend call opens the dialog and returns.
 */
package app.settings.ui;

import app.task.ui.TimeSetListener;

import androidx.compose.runtime.MutableState;

import android.app.TimePickerDialog;
import android.content.Context;

import java.time.LocalTime;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class TimePickerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final LocalTime $time;
    public final SettingsViewModel $owner;
    public final MutableState $dialogState;

    public TimePickerCoroutine(Context context, LocalTime localTime, SettingsViewModel settingsViewModel, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$time = localTime;
        this.$owner = settingsViewModel;
        this.$dialogState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a fresh instance for each start with the same captured values and the new
        // continuation; the scope argument is not kept.
        return new TimePickerCoroutine(this.$context, this.$time, this.$owner, this.$dialogState, continuation);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Runs the new instance's body straight away and returns Unit, whatever that body returns.
        TimePickerCoroutine timePickerCoroutine = (TimePickerCoroutine) create((CoroutineScope) p0, (Continuation) p1);
        Unit unit = Unit.INSTANCE;
        timePickerCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any dialog is built.
        ResultKt.throwOnFailure($result);
        // The final true selects 24-hour display; getHour and getMinute supply the starting
        // values, in the ranges 0 to 23 and 0 to 59.
        TimePickerDialog dialog = new TimePickerDialog(this.$context, new TimeSetListener(this.$dialogState, this.$owner, 0), this.$time.getHour(), this.$time.getMinute(), true);
        dialog.setOnCancelListener(new CancelListener(this.$dialogState, 0));
        dialog.show();
        return Unit.INSTANCE;
    }
}
