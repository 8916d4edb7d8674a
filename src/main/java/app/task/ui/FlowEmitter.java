/*
 * Serves two purposes. Modes 0 and 1 handle a pointer event by consuming the change and forwarding
 * its offset to the callback stored in a MutableState. Any other mode is the fold step that
 * compares an emitting coroutine context with a SafeCollector's collect context, one element at a
 * time. stateHolder holds the MutableState in the first case and the SafeCollector in the second.
 * In the fold, the accumulator counts matching elements, and a Job from a foreign coroutine
 * throws.
 */
package app.task.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class FlowEmitter implements Function2 {
    public final int mode;
    /**
     * It is typed Object because its meaning depends on mode, so a wrong pairing fails with
     * ClassCastException on the first call.
     */
    public final Object stateHolder;

    public FlowEmitter(Object obj, int mode) {
        this.mode = mode;
        this.stateHolder = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0: {
                // Modes 0 and 1 behave the same. consume() is called on the change first. The
                // callback is read from the state on every call, so replacing it takes effect
                // without recreating this object.
                PointerInputChange change = (PointerInputChange) obj;
                Offset offset = (Offset) obj2;
                change.consume();
                MutableState state = (MutableState) this.stateHolder;
                Function1 callback2 = (Function1) state.getValue();
                callback2.invoke(offset);
                return Unit.INSTANCE;
            }
            case 1: {
                PointerInputChange change = (PointerInputChange) obj;
                Offset offset = (Offset) obj2;
                change.consume();
                MutableState state = (MutableState) this.stateHolder;
                Function1 callback = (Function1) state.getValue();
                callback.invoke(offset);
                return Unit.INSTANCE;
            }
            default: {
                // acc is the running count from earlier elements, and obj2 is the next element of
                // the emitting context.
                int acc = (Integer) obj;
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                CoroutineContext.Key elementKey = element.getKey();
                SafeCollector collector = (SafeCollector) this.stateHolder;

                // Looks up the collect-context element under the same key, which is null when that
                // context has none.
                CoroutineContext.Element existingElement = (CoroutineContext.Element) collector.collectContext.get(elementKey);
                int result;
                if (elementKey == Job.Key) {
                    Job expectedJob = (Job) existingElement;
                    Job parentJob = (Job) element;
                    // Walk up through scope coroutines until the expected job or a foreign one is reached.
                    while (true) {
                        Job nextJob = null;
                        if (parentJob == null) {
                            break;
                        }
                        // The walk stops at the stored job or at the first non-ScopeCoroutine job. A
                        // chain ending in null matches only a null stored job.
                        if (parentJob == expectedJob || !(parentJob instanceof ScopeCoroutine)) {
                            break;
                        }
                        ScopeCoroutine scopeCoroutine = (ScopeCoroutine) parentJob;
                        // A scope with no parent handle ends the walk with null.
                        ChildHandle parentHandle = scopeCoroutine.getParentHandle$kotlinx_coroutines_core();
                        if (parentHandle != null) {
                            nextJob = parentHandle.getParent();
                        }
                        parentJob = nextJob;
                    }
                    // Example: if the emitting Job is a scope coroutine whose parent is the
                    // collector's Job, the walk climbs one step, reaches expectedJob and passes.
                    // An emission from another launched coroutine stops at that coroutine's own
                    // non-scope Job, which differs, so it throws.
                    if (parentJob != expectedJob) {
                        final String oldValue = "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                parentJob + ", expected child of " + expectedJob +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'";

                        throw new IllegalStateException(oldValue.toString());
                    }
                    // A Job that passed counts as one match only when the collect context has its
                    // own Job. When expectedJob is null, the chain ended in null and the count
                    // stays unchanged.
                    result = expectedJob != null ? acc + 1 : acc;
                } else {
                    if (element != existingElement) {
                        // A mismatched element sets the count to Integer.MIN_VALUE, and later
                        // elements add at most 1 each, so the result stays negative. Example:
                        // three matching elements give 1, 2, 3, but if the second differs the
                        // steps are 1, MIN_VALUE, MIN_VALUE + 1.
                        result = Integer.MIN_VALUE;
                    } else {
                        // A match requires the very same element instance, since != compares
                        // references, not equals.
                        result = acc + 1;
                    }
                }
                return Integer.valueOf(result);
            }
        }
    }
}
