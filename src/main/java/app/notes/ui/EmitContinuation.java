/*
 * Continuation frame for a suspending FlowMappingCollector.emit call: it keeps the resume result
 * and label, and on resumption re-enters emit with itself.
 */
package app.notes.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import flow.FlowMappingCollector;

public final class EmitContinuation extends ContinuationImpl {
    public java.lang.Object result;
    public int label;
    public final FlowMappingCollector collector;
    
    public EmitContinuation(FlowMappingCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }
    
    @java.lang.Override()
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        this.result = result;
        // By Kotlin's coroutine convention, the set sign bit tells emit that this frame is a
        // resumption of its own state machine rather than a fresh call.
        label |= 0x80000000;
        return collector.emit(null, this);
    }
}
