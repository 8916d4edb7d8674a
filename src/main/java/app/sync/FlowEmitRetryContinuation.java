/*
 * Frame that resumes FlowMappingCollector.emit: it keeps the incoming result, sets the sign bit of
 * label, then re-enters emit with null as the value and itself as continuation.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import flow.FlowMappingCollector;

public final class FlowEmitRetryContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowMappingCollector flow;

    public FlowEmitRetryContinuation(FlowMappingCollector flow, Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
