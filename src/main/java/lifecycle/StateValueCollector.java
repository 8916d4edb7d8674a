package lifecycle;

import continuation.Continuation;
import flow.FlowCollector;
import lang.Unit;
import runtime.ReadableState;
import runtime.WritableState;

/**
 * Every kind writes the emitted value into state the same way and returns Unit without suspending.
 * state must be a WritableState or the cast throws.
 */
public final class StateValueCollector implements FlowCollector {
    public final int kind;
    public final ReadableState state;
    
    public StateValueCollector(ReadableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }
    
    @java.lang.Override()
    public final java.lang.Object emit(java.lang.Object value, Continuation completion) {
        switch (kind) {
            case 0:
                ((WritableState) state).setValue(value);
                return Unit.INSTANCE;
            case 1:
                ((WritableState) state).setValue(value);
                return Unit.INSTANCE;
            case 2:
                ((WritableState) state).setValue(value);
                return Unit.INSTANCE;
            default:
                ((WritableState) state).setValue(value);
                return Unit.INSTANCE;
        }
    }
}
