package app.settings2;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** A boolean flag, initially false, with a read-only view of it. */
public final class FlagState {
    public final MutableStateFlow<Boolean> flag = StateFlowKt.MutableStateFlow(false);
    /**
     * Field initializers run in order, so flag is already set when this wraps it.
     */
    public final StateFlow<Boolean> flagFlow = FlowKt.asStateFlow(this.flag);
}
