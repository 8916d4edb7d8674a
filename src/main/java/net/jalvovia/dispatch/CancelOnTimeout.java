package net.jalvovia.dispatch;

import okhttp3.internal.connection.RealCall;

import okio.AsyncTimeout;

public final class CancelOnTimeout extends AsyncTimeout {
    public final RealCall call;

    public CancelOnTimeout(RealCall call2) {
        this.call = call2;
    }

    /**
     * Each timedOut callback cancels the wrapped call and does nothing else.
     */
    @Override
    protected final void timedOut() {
        this.call.cancel();
    }
}
