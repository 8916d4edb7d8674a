/*
 * Replays ColorPickerSection.ProgressBar with the captured width, height, radius, duration and
 * finish callback, setting bit 0 of flags and converting it before the call.
 */
package app.habit.ui;

import app.onboarding.ColorPickerSection;

public final class ProgressBarContent implements kotlin.jvm.functions.Function2 {
    public final int width;
    public final int height;
    public final int radius;
    public final long durationMs;
    public final kotlin.jvm.functions.Function0 onFinish;
    public final int flags;

    public ProgressBarContent(int width, int height, int radius, long durationMs, kotlin.jvm.functions.Function0 onFinish, int flags) {
        this.width = width;
        this.height = height;
        this.radius = radius;
        this.durationMs = durationMs;
        this.onFinish = onFinish;
        this.flags = flags;

    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second argument is unboxed only so that a non-Integer fails at once; the stored
        // flags are used in its place.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Example: flags 0 becomes 1 and flags 3 stays 3 before updateChangedFlags.
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ColorPickerSection.ProgressBar(this.width, this.height, this.radius, this.durationMs, this.onFinish, composer, updateChangedFlags);

        return kotlin.Unit.INSTANCE;
    }
}
