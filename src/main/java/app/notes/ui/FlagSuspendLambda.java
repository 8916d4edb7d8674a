/*
 * Suspend lambda that takes one Boolean and returns it unchanged without suspending. invoke builds
 * a fresh instance holding the flag and runs its body at once.
 */
package app.notes.ui;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class FlagSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean flag;
    
    @java.lang.Override()
    public final Continuation create(java.lang.Object value, Continuation completion) {
        FlagSuspendLambda lambda = new FlagSuspendLambda(2, completion);
        lambda.flag = (Boolean) value;
        return lambda;
    }
    
    @java.lang.Override()
    public final java.lang.Object invoke(java.lang.Object value, java.lang.Object completion) {
        Boolean boxed = (Boolean) value;
        // The body runs on the newly created instance, so this receiver's flag is never changed.
        return ((FlagSuspendLambda) create(boxed, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
    
    @java.lang.Override()
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption is rethrown; otherwise the stored flag is returned boxed.
        ResultKt.throwOnFailure(result);
        return flag;
    }
    
    /**
     * Arity 2 matches Function2: the Boolean plus the continuation.
     */
    public FlagSuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }
}
