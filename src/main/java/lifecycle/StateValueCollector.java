/*
 * Flow collector that writes each emitted value into a state, so readers of that state see the
 * latest emission. All kind branches do the same thing and never suspend.
 */
package lifecycle;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class StateValueCollector implements FlowCollector {
    public final int kind;
    public final State state;
    
    /**
     * The field is typed as State, but emit casts it to MutableState, so passing a read-only State
     * makes emit throw ClassCastException.
     */
    public StateValueCollector(State state, int kind) {
        this.kind = kind;
        this.state = state;
    }
    
    @java.lang.Override()
    public final java.lang.Object emit(java.lang.Object value, Continuation completion) {
        switch (kind) {
            // Each emission replaces the previous value, and a null emission is stored as given.
            case 0:
                ((MutableState) state).setValue(value);
                return Unit.INSTANCE;
            case 1:
                ((MutableState) state).setValue(value);
                return Unit.INSTANCE;
            case 2:
                ((MutableState) state).setValue(value);
                return Unit.INSTANCE;
            default:
                ((MutableState) state).setValue(value);
                return Unit.INSTANCE;
        }
    }
}
