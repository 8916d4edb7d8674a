package app.notes.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Closes the dialog that the captured state shows by writing false into it; the habit form's
 * dismiss button uses it with kind 28. The kind is kept as given and picks nothing else.
 */
public final class NoteStateAction implements Function0 {
    public final MutableState state;
    public final int kind;

    public NoteStateAction(MutableState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        this.state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
