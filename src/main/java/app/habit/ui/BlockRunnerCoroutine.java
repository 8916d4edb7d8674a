/*
 * Runs a Runnable once as the body of a coroutine and passes anything it throws to the coroutine
 * context's exception handler instead of letting it propagate. create builds a fresh instance
 * bound to a new continuation and stores the scope argument in value. invoke builds that instance
 * and runs its body straight away.
 */
package app.habit.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.CoroutineScope;

public final class BlockRunnerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final Runnable task;

    public BlockRunnerCoroutine(Runnable task, Continuation continuation) {
        super(2, continuation);
        this.task = task;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        BlockRunnerCoroutine coroutine = new BlockRunnerCoroutine(this.task, continuation);
        coroutine.value = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        BlockRunnerCoroutine coroutine = (BlockRunnerCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is discarded and Unit is returned, because the body never
        // suspends.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume value is a failed Result, this rethrows it before the task runs.
        ResultKt.throwOnFailure(o);
        CoroutineScope scope = (CoroutineScope) this.value;

        try {
            this.task.run();

        } catch (Throwable t) {
            // The throwable is reported through the context, so the body still returns Unit and
            // does not fail.
            CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), t);
        }
        return Unit.INSTANCE;
    }
}
