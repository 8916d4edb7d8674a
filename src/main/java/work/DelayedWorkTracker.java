package work;

import androidx.lifecycle.I_2;

import java.util.HashMap;

import app.util.CallStateLauncher;
import app.util.CommandWrapper;

/**
 * Keeps the scheduler, clock and store it was built with. The pending map starts empty.
 */
public final class DelayedWorkTracker {
    public static final String TAG = CallStateLauncher.f("DelayedWorkTracker");
    public final CallState scheduler;
    public final I_2 clock;
    public final CommandWrapper store;
    public final HashMap pending;

    public DelayedWorkTracker(CallState scheduler, I_2 clock, CommandWrapper store) {
        this.scheduler = scheduler;
        this.clock = clock;
        this.store = store;
        this.pending = new HashMap();
    }
}
