package app.session;

import W4.a0_2;

import f.g_2;

import y5.z_2;

public final class LauncherForwarder extends a0_2 {
    public final LauncherHolder launcher;

    public LauncherForwarder(LauncherHolder launcher) {
        super(8);
        this.launcher = launcher;
    }

    public final void dispatch(Object window) {
        // Read on each call, so a launcher assigned after construction is picked up.
        g_2 launcher = this.launcher.launcher;
        z_2 unit = null;
        if (launcher != null) {
            launcher.M(window);
            unit = z_2.a;
        }

        // A null launcher makes dispatch fail at once instead of dropping the window silently.
        if (unit == null) throw new IllegalStateException("Launcher has not been initialized");
    }
}
