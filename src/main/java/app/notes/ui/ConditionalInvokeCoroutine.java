/*
 * Runs an action from a coroutine only when a Boolean state is true at the moment the coroutine
 * body runs. invoke builds a fresh instance through create and drives invokeSuspend directly. The
 * body has no suspension point, so it finishes in that one call and invoke returns Unit.
 */
package app.notes.ui;

import kotlin.ResultKt;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ConditionalInvokeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Function0 action;
    public final State flag;

    public ConditionalInvokeCoroutine(Function0 action, State flag, Continuation completion) {
        super(2, completion);
        this.action = action;
        this.flag = flag;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        State flag = this.flag;
        // The scope argument is not kept; only the action, the flag and the new completion carry
        // over.
        return new ConditionalInvokeCoroutine(action, flag, completion);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Object created = create((CoroutineScope) p0, (Continuation) p1);
        Unit result = Unit.INSTANCE;
        ((ConditionalInvokeCoroutine) created).invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The flag must hold a non-null Boolean, and a false value skips the action.
        if (((Boolean) this.flag.getValue())) {
            this.action.invoke();
        }
        return Unit.INSTANCE;
    }
}
