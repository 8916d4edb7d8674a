package app.habit.ui;

import app.onboarding.ColorPickerSection;

/**
 * Replays ColorPickerSection.ProgressBar with the captured size, radius, duration and finish
 * callback.
 */
public final class ProgressBarContent implements L5.e_2 {
    public final int width;
    public final int height;
    public final int radius;
    public final long durationMs;
    public final L5.a_2 onFinish;
    public final int flags;

    public ProgressBarContent(int width, int height, int radius, long durationMs, L5.a_2 onFinish, int flags) {
        this.width = width;
        this.height = height;
        this.radius = radius;
        this.durationMs = durationMs;
        this.onFinish = onFinish;
        this.flags = flags;

    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The unboxing below throws on a null or non-Integer argument, and its result is
        // discarded.
        W.m_2 composer = (W.m_2) composerArg;
        ((Integer) changedArg).intValue();
        // flags with bit 0 set, so 4 becomes 5.
        int updateChangedFlags = W.d_2.h0(this.flags | 1);
        ColorPickerSection.ProgressBar(this.width, this.height, this.radius, this.durationMs, this.onFinish, composer, updateChangedFlags);

        return y5.z_2.a;
    }
}
