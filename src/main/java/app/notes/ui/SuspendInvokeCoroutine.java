/*
 * Runs a no-argument action as the body of a coroutine and returns whatever the action returns.
 * invoke builds a fresh instance through create and calls invokeSuspend right away; the body never
 * suspends.
 */
package app.notes.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SuspendInvokeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Function0 action;

    public SuspendInvokeCoroutine(Function0 action, Continuation completion) {
        super(2, completion);
        this.action = action;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SuspendInvokeCoroutine(action, completion);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        SuspendInvokeCoroutine coroutine = (SuspendInvokeCoroutine) create((CoroutineScope) p0, (Continuation) p1);
        Unit unit = Unit.INSTANCE;
        Object result = coroutine.invokeSuspend(unit);
        // The value returned is what invokeSuspend produced, which is the action's own result
        // rather than Unit.
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the action runs, so the action is skipped on failure.
        ResultKt.throwOnFailure(result);
        return this.action.invoke();
    }
}
