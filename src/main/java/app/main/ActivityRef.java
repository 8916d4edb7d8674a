package app.main;

import android.app.Activity;

/**
 * Holds an activity for a listener that acts on it later, for example one that finishes it when
 * its dialog is cancelled.
 */
public final class ActivityRef {
    public final Activity activity;

    public ActivityRef(Activity activity) {
        this.activity = activity;
    }
}
