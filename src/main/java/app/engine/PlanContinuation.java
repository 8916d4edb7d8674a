package app.engine;

import intrinsics.CoroutineSingletons;
import continuations.ContinuationImpl;
import core.Result;

public final class PlanContinuation extends ContinuationImpl {

    public final PlanCreator creator;

    public Object result;

    public int label;

    public PlanContinuation(PlanCreator planCreator, ContinuationImpl completion) {
        super(completion);
        this.creator = planCreator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this frame as resumed before create is re-entered.
        this.label |= Integer.MIN_VALUE;
        Object created = this.creator.create(null, this);
        // The suspend marker passes through unchanged. A finished value is wrapped in Result.
        return created == CoroutineSingletons.COROUTINE_SUSPENDED ? created : new Result(created);
    }
}
