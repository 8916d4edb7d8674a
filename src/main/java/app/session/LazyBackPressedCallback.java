/*
 * Back-press callback that reads its handler from a Compose State on every press, so replacing the
 * state's value changes the behaviour without registering the callback again.
 */
package app.session;

import androidx.compose.runtime.State;

import androidx.activity.OnBackPressedCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LazyBackPressedCallback extends OnBackPressedCallback {
    public final State<Function0<Unit>> handler;

    public LazyBackPressedCallback(State<Function0<Unit>> handler, boolean isEnabled) {
        super(isEnabled);
        this.handler = handler;
    }

    // Runs the handler currently held in the state.
    @Override
    public final void handleOnBackPressed() {
        this.handler.getValue().invoke();
    }
}
