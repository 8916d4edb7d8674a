package app.session;

import W.X_2;

import c.u_2;

import L5.a_2;

public final class LazyBackPressedCallback extends u_2 {
    /**
     * Read on every back press, so replacing the state value swaps the handler without
     * re-registering.
     */
    public final X_2 handler;

    public LazyBackPressedCallback(X_2 handler, boolean isEnabled) {
        super(isEnabled);
        this.handler = handler;
    }

    // Runs the handler currently held in the state.
    @Override
    public final void b() {
        ((a_2) this.handler.getValue()).invoke();
    }
}
