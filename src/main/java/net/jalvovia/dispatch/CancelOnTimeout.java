package net.jalvovia.dispatch;

import B6.e_2;

import net.jalvovia.dispatch.h_2;

public final class CancelOnTimeout extends e_2 {
    public final h_2 call;

    public CancelOnTimeout(h_2 call2) {
        this.call = call2;
    }

    /**
     * Each j callback cancels the wrapped call and does nothing else.
     */
    @Override
    public final void j() {
        this.call.cancel();
    }
}
