package net.jalvovia.dispatch;

import X.F_2;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import app.http.C_2;
import app.http.e_2;

import net.jalvovia.dispatch.h_2;

import app.grove.ui.n_2;

public final class AsyncCall implements Runnable {
    public final h_2 call;
    public volatile AtomicInteger callsPerHost;
    public final e_2 responseCallback;

    public AsyncCall(h_2 call2, e_2 callback) {
        this.call = call2;
        this.responseCallback = callback;
        this.callsPerHost = new AtomicInteger(0);
    }

    @Override
    public void run() {
        String oldName = "OkHttp ".concat(this.call.b.a.g());
        h_2 call2 = this.call;
        Thread currentThread = Thread.currentThread();
        String oldName2 = currentThread.getName();
        // The thread carries the call's name only while it runs. The outer finally restores the
        // old name even when an exception escapes.
        currentThread.setName(oldName);
        try {
            call2.d.h();
            boolean signalledCallback = false;
            try {
                C_2 response = call2.h();
                // This is set before the callback runs, so an IOException thrown by the callback
                // itself is only logged and never reported as a failure.
                signalledCallback = true;
                this.responseCallback.b(response);
            } catch (IOException e) {
                if (signalledCallback) {
                    // level 4: informational
                    n_2.i("Callback failure for " + h_2.a(call2), 4, e);
                } else {
                    this.responseCallback.c(call2, e);
                }
            } catch (Throwable th) {
                // Any other throwable cancels the call and is rethrown. It is reported to the
                // callback only if no response was delivered yet.
                call2.cancel();
                if (!signalledCallback) {
                    IOException canceledException = new IOException("canceled due to " + th);
                    F_2.n(canceledException, th);
                    this.responseCallback.c(call2, canceledException);
                }
                throw th;
            } finally {
                // Runs whether the call succeeded or failed.
                call2.a.a.j(this);
            }
        } finally {
            currentThread.setName(oldName2);
        }
    }
}
