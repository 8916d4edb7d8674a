package app.state;

import androidx.compose.runtime.MutableState;

/** Writes a Boolean state for callers that hold it without a delegate. */
public final class BooleanValue {
    private BooleanValue() {
    }

    public static void set(MutableState<Boolean> state, boolean value) {
        state.setValue(Boolean.valueOf(value));
    }
}
