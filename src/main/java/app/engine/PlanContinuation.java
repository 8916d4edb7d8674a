/*
 * Continuation for CreateTask.create. Each resumption saves the result, sets the label's sign bit
 * and calls create again with itself. It returns the suspension marker unchanged and otherwise
 * returns a value boxed by ResultBoxing.
 */
package app.engine;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.Result;

public final class PlanContinuation extends ContinuationImpl {

    public final CreateTask creator;

    public Object result;

    public int label;

    public PlanContinuation(CreateTask planCreator, ContinuationImpl completion) {
        super(completion);
        this.creator = planCreator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object created = this.creator.create(null, this);
        return created == CoroutineSingletons.COROUTINE_SUSPENDED ? created : ResultBoxing.box(created);
    }
}
