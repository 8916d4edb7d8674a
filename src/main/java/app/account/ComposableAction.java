package app.account;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The confirm action of a text-input dialog: it hands the text of state to callback. Kind 3 passes
 * the text as it is; the (state, callback) form passes the number the text holds, for dialogs
 * whose button is enabled only while the text is a positive number.
 */
public final class ComposableAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final MutableState state;

    public ComposableAction(int kind, Function1 callback, MutableState state) {
        this.kind = kind;
        this.callback = callback;
        this.state = state;
    }

    public ComposableAction(MutableState state, Function1 callback) {
        this.kind = 0;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 3:
                callback.invoke((String) state.getValue());
                return Unit.INSTANCE;
            default:
                // The button calling this is enabled only for a positive number, so the text
                // parses here.
                callback.invoke(Integer.valueOf(Integer.parseInt(((String) state.getValue()).trim())));
                return Unit.INSTANCE;
        }
    }
}
