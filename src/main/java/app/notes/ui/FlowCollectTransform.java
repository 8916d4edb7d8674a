/*
 * A Flow that wraps an upstream flow. Collecting it wraps the downstream collector in a
 * FlowMappingCollector and collects the upstream with that wrapper, so every upstream value goes
 * to the wrapper holding the downstream. kind chooses the integer handed to FlowMappingCollector:
 * 0 gives 3, 1 gives 5, 2 gives 8, 3 gives 9, and any other value gives 10. collect returns
 * COROUTINE_SUSPENDED when the upstream suspends and Unit otherwise.
 */
package app.notes.ui;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import flow.FlowMappingCollector;

public final class FlowCollectTransform implements Flow {
    public final int kind;
    /**
     * Upstream flow that is collected anew on every collect call; nothing is cached between
     * collections.
     */
    public final Flow transform;
    
    /**
     * The constructor takes the flow before kind, the reverse of the field order.
     */
    public FlowCollectTransform(Flow transform, int kind) {
        this.kind = kind;
        this.transform = transform;
    }
    
    @java.lang.Override()
    public final java.lang.Object collect(FlowCollector collector, Continuation completion) {
        switch (kind) {
            case 0:
                {
                    // A new wrapper is made per collection, so concurrent collections do not share
                    // one.
                    FlowMappingCollector mapped = new FlowMappingCollector(collector, 3);
                    Object outcome = transform.collect(mapped, completion);
                    // Any non-suspended result is replaced by Unit, so upstream return values
                    // never reach the caller. The suspended marker is passed back unchanged so the
                    // caller resumes later.
                    return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
                }
            case 1:
                {
                    FlowMappingCollector mapped = new FlowMappingCollector(collector, 5);
                    Object outcome = transform.collect(mapped, completion);
                    return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
                }
            case 2:
                {
                    FlowMappingCollector mapped = new FlowMappingCollector(collector, 8);
                    Object outcome = transform.collect(mapped, completion);
                    return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
                }
            case 3:
                {
                    FlowMappingCollector mapped = new FlowMappingCollector(collector, 9);
                    Object outcome = transform.collect(mapped, completion);
                    return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
                }
            default:
                {
                    // Every kind outside 0 to 3, negatives included, lands here with 10.
                    FlowMappingCollector mapped = new FlowMappingCollector(collector, 10);
                    Object outcome = transform.collect(mapped, completion);
                    return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
                }
        }
    }
}
