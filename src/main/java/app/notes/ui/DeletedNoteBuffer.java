/*
 * Keeps one state flow that starts at null and exposes it read-only through state, so writes to
 * _stateFlow appear in state.
 */
package app.notes.ui;

import app.flow.FlowAwaiter;
import app.flow.MutableStateFlow;
import app.flow.ReadOnlyStateFlow;

public final class DeletedNoteBuffer {

    public final MutableStateFlow _stateFlow;
    public final ReadOnlyStateFlow state;

    public DeletedNoteBuffer() {
        this._stateFlow = FlowAwaiter.create(null);
        this.state = new ReadOnlyStateFlow(this._stateFlow);
    }
}
