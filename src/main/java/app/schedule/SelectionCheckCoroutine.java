/*
 * Coroutine body that flags a selected value missing from the option list by setting a shared
 * state to true. It finishes without suspending and never sets the state back to false.
 */
package app.schedule;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SelectionCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Integer selectedValue;
    public final List options;
    public final MutableState state;

    public SelectionCheckCoroutine(Integer selectedValue, List options, MutableState state, Continuation continuation) {
        super(2, continuation);
        this.selectedValue = selectedValue;
        this.options = options;
        this.state = state;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        // Each launch gets a fresh instance with the same captured values. The value argument is
        // not used.
        return new SelectionCheckCoroutine(this.selectedValue, this.options, this.state, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Creates that instance and runs it at once with Unit as the initial result.
        return ((SelectionCheckCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any check runs.
        ResultKt.throwOnFailure(result);
        Integer selected = this.selectedValue;
        // A null selection means there is nothing to flag. A selection of 45 with options [15, 30]
        // sets true, while 30 leaves the state as it was.
        if (selected != null && !this.options.contains(selected)) {
            this.state.setValue(Boolean.TRUE);
        }
        return unit;
    }
}
