/*
 * Keeps one state flow that starts at null and exposes it read-only through state, so writes to
 * _stateFlow appear in state.
 */
package app.notes.ui;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class DeletedNoteBuffer {

    public final MutableStateFlow<DeletedNote> _stateFlow;
    public final StateFlow<DeletedNote> state;

    public DeletedNoteBuffer() {
        this._stateFlow = StateFlowKt.MutableStateFlow(null);
        this.state = FlowKt.asStateFlow(this._stateFlow);
    }
}
