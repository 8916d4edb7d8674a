/*
 * Forwards a launch request to whatever ActivityResultLauncher the holder has at call time, and
 * throws IllegalStateException when the holder has none yet.
 */
package app.session;

import androidx.activity.compose.ActivityResultLauncherHolder;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.Unit;

public final class LauncherForwarder {
    public final ActivityResultLauncherHolder launcher;

    public LauncherForwarder(ActivityResultLauncherHolder launcher) {
        this.launcher = launcher;
    }

    public final void dispatch(Object window) {
        ActivityResultLauncher launcher = this.launcher.getLauncher();
        // unit stays null only when no launcher was found, so it serves as the flag for the check
        // below.
        Unit unit = null;
        if (launcher != null) {
            launcher.launch(window);
            unit = Unit.INSTANCE;
        }

        if (unit == null) throw new IllegalStateException("Launcher has not been initialized");
    }
}
