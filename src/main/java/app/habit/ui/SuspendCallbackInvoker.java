/*
 * Coroutine body that calls callback with the captured int, boxed as an Integer, only when
 * HabitFormKt.isMatching returns true for stateHolder; otherwise it does nothing. It completes
 * without suspending.
 */
package app.habit.ui;

public final class SuspendCallbackInvoker extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final kotlin.jvm.functions.Function1 callback;
    public final int value;
    public final androidx.compose.runtime.MutableState stateHolder;

    public SuspendCallbackInvoker(kotlin.jvm.functions.Function1 callback, int value, androidx.compose.runtime.MutableState state, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.value = value;
        this.stateHolder = state;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation continuation) {
        // Drops the scope argument and copies callback, value and stateHolder into a new instance
        // bound to the continuation.
        int value = this.value;
        androidx.compose.runtime.MutableState mutableState = this.stateHolder;
        return new SuspendCallbackInvoker(this.callback, value, mutableState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SuspendCallbackInvoker) create(
                (kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(
                kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // The state is checked when the body runs, not when the instance was built, so its value
        // at that moment decides whether the callback fires.
        if (HabitFormKt.isMatching(this.stateHolder)) {
            // new Integer creates a fresh box on each run; the callback gets an Integer equal to
            // value.
            this.callback.invoke(new Integer(this.value));
        }
        return kotlin.Unit.INSTANCE;
    }
}
