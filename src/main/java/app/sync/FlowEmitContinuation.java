/*
 * Holds the suspended state of a FlowMappingCollector emit call: resuming stores the result, sets
 * the sign bit of label and re-enters emit with a null value and this frame.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import flow.FlowMappingCollector;

public final class FlowEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowMappingCollector flow;

    public FlowEmitContinuation(FlowMappingCollector flow, Continuation completion) {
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
