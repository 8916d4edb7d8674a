/*
 * Holds the WorkManager Scheduler, RunnableScheduler and Clock passed to its constructor, along
 * with a HashMap that starts empty.
 */
package work;

import androidx.work.Clock;
import androidx.work.Logger;
import androidx.work.RunnableScheduler;
import androidx.work.impl.Scheduler;

import java.util.HashMap;


public final class DelayedWorkTracker {
    /**
     * Log tag built by WorkManager's Logger.tagWithPrefix, which adds its standard prefix.
     */
    public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");
    public final Scheduler scheduler;
    public final RunnableScheduler clock;
    public final Clock store;
    public final HashMap pending;

    public DelayedWorkTracker(Scheduler scheduler, RunnableScheduler clock, Clock store) {
        this.scheduler = scheduler;
        this.clock = clock;
        this.store = store;
        this.pending = new HashMap();
    }
}
