/*
 * Runs one OkHttp RealCall on the calling thread and reports the outcome to an app Callback. run()
 * renames the thread after the redacted URL, starts the call's timeout and executes the
 * interceptor chain. It sends the response or failure to the callback, then hands the finished
 * call back to the OkHttp Dispatcher. Reflection reaches two private OkHttp members: the loggable
 * call string and the dispatcher's finished method.
 */
package net.jalvovia.dispatch;

import kotlin.ExceptionsKt;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Deque;
import java.util.concurrent.atomic.AtomicInteger;

import app.http.Callback;

import okhttp3.Dispatcher;
import okhttp3.Response;
import okhttp3.internal.connection.RealCall;
import okhttp3.internal.platform.Platform;

public final class AsyncCall implements Runnable {
    public final RealCall call;
    public volatile AtomicInteger callsPerHost;
    public final Callback responseCallback;

    public AsyncCall(RealCall call2, Callback callback) {
        this.call = call2;
        this.responseCallback = callback;
        this.callsPerHost = new AtomicInteger(0);
    }

    @Override
    public void run() {
        String oldName = "OkHttp ".concat(this.call.getOriginalRequest().url().redact());
        RealCall call2 = this.call;
        Thread currentThread = Thread.currentThread();
        String oldName2 = currentThread.getName();
        // The old name is restored in the outer finally, even when the call throws.
        currentThread.setName(oldName);
        try {
            call2.timeout().enter();
            boolean signalledCallback = false;
            try {
                Response response = call2.getResponseWithInterceptorChain$okhttp();
                // Set before onResponse, so an IOException raised from here on came from the
                // callback; it is then logged instead of calling onFailure a second time.
                signalledCallback = true;
                this.responseCallback.onResponse(response);
            } catch (IOException e) {
                if (signalledCallback) {
                    // level 4: informational
                    Platform.get().log("Callback failure for " + toLoggableString(call2), 4, e);
                } else {
                    this.responseCallback.onFailure(call2, e);
                }
            } catch (Throwable th) {
                // Any other throwable cancels the call, tells the callback once through an
                // IOException that suppresses the cause, and is rethrown.
                call2.cancel();
                if (!signalledCallback) {
                    IOException canceledException = new IOException("canceled due to " + th);
                    ExceptionsKt.addSuppressed(canceledException, th);
                    this.responseCallback.onFailure(call2, canceledException);
                }
                throw th;
            } finally {
                // Runs on every path, so the dispatcher learns the call ended even after a
                // failure.
                finished(call2.getClient().dispatcher(), this);
            }
        } finally {
            currentThread.setName(oldName2);
        }
    }

    // RealCall.toLoggableString is private to OkHttp, so it is reached by reflection.
    private static String toLoggableString(RealCall call) {
        try {
            // With no parameter types given, this finds the no-argument toLoggableString; any
            // reflective failure surfaces as IllegalStateException.
            Method method = RealCall.class.getDeclaredMethod("toLoggableString");
            method.setAccessible(true);
            return (String) method.invoke(call);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // Dispatcher.finished(AsyncCall) takes OkHttp's own AsyncCall type, so its two steps are taken
    // here: the per-host count drops, then the private finished(runningAsyncCalls, call) runs.
    private static void finished(Dispatcher dispatcher, AsyncCall call) {
        // The per-host count is lowered before the reflective call, so it drops even if that call
        // then fails.
        call.callsPerHost.decrementAndGet();
        try {
            Field running = Dispatcher.class.getDeclaredField("runningAsyncCalls");
            running.setAccessible(true);
            Method finished = Dispatcher.class.getDeclaredMethod("finished", Deque.class, Object.class);
            finished.setAccessible(true);
            finished.invoke(dispatcher, running.get(dispatcher), call);
        } catch (InvocationTargetException e) {
            // Unchecked causes are rethrown as they are; any other cause is wrapped in
            // IllegalStateException.
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
