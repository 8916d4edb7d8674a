/*
 * Suspend lambda that tests whether an int is above zero and returns the boolean without
 * suspending. invoke copies the number into a new instance via create and runs that instance's
 * body at once.
 */
package app.notes.ui;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class PositiveCheckSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public int value;
    
    @java.lang.Override()
    public final Continuation create(java.lang.Object value, Continuation completion) {
        PositiveCheckSuspend check = new PositiveCheckSuspend(2, completion);
        // Any Number is accepted and narrowed with intValue. For example, the Long 4294967297
        // becomes 1 and counts as positive, while the Double 0.9 becomes 0 and does not.
        check.value = ((Number) value).intValue();
        return check;
    }
    
    @java.lang.Override()
    public final java.lang.Object invoke(java.lang.Object value, java.lang.Object completion) {
        int number = ((Number) value).intValue();
        Continuation continuation = (Continuation) completion;
        // The number is reboxed because create takes an Object, and only the fresh instance is
        // run.
        return ((PositiveCheckSuspend) create(Integer.valueOf(number), continuation)).invokeSuspend(Unit.INSTANCE);
    }
    
    @java.lang.Override()
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Zero is not positive: 0 gives false and 1 gives true.
        return value > 0;
    }
    
    public PositiveCheckSuspend(int arity, Continuation completion) {
        super(arity, completion);
    }
}
