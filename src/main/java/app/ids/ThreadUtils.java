/*
 * Shared thread helpers: two independent single-thread executors, each running its tasks one at a
 * time in submission order, and a main-thread check.
 */
package app.ids;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class ThreadUtils {

    public static final ExecutorService workerExecutor = Executors.newSingleThreadExecutor();

    public static final ExecutorService secondaryExecutor = Executors.newSingleThreadExecutor();

    static {
        new Handler(Looper.getMainLooper());
    }

    public static boolean isMainThread() {
        // True only when the calling thread's Looper is the main Looper; a thread without a Looper
        // gets null, so it returns false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

}
