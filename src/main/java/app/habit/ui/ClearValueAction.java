/*
 * A coroutine body that sets the captured MutableState to null once and completes with Unit.
 * create copies the same state into a fresh instance for each run. invoke builds one such instance
 * and runs invokeSuspend on it directly, then returns Unit.
 */
package app.habit.ui;

public final class ClearValueAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final androidx.compose.runtime.MutableState state;

    public ClearValueAction(androidx.compose.runtime.MutableState mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.state = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ClearValueAction(this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) obj;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ((ClearValueAction) create(coroutineScope, continuation)).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the coroutine was resumed with a failure, that failure is rethrown here and the state
        // is left unchanged.
        kotlin.ResultKt.throwOnFailure(obj);
        this.state.setValue(null);
        return kotlin.Unit.INSTANCE;
    }
}
