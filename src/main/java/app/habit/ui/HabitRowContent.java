/*
 * Replays one of two ColorPickerSection composables with the captured values: mode 0 calls
 * HabitRow, and any other mode calls HabitRowCompact. Both calls get the same title, subtitle,
 * resource ids, three callbacks, palette content and converted flags, so the mode only picks which
 * function runs.
 */
package app.habit.ui;

import app.onboarding.ColorPickerSection;

public final class HabitRowContent implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final String title;
    public final String subtitle;
    public final int iconRes;
    public final int colorRes;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onLongClick;
    public final kotlin.jvm.functions.Function0 onToggle;
    /**
     * Stored as ComposableLambdaImpl and cast to Function2 when passed, so whatever is given here
     * must implement Function2, or the call throws ClassCastException.
     */
    public final androidx.compose.runtime.internal.ComposableLambdaImpl palette;
    public final int flags;

    /**
     * mode is the constructor's last parameter, after flags, even though it is the first field
     * assigned.
     */
    public HabitRowContent(String title, String subtitle, int iconRes, int colorRes, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onLongClick, kotlin.jvm.functions.Function0 onToggle, androidx.compose.runtime.internal.ComposableLambdaImpl palette, int flags, int mode) {
        super();
        this.mode = mode;
        this.title = title;
        this.subtitle = subtitle;
        this.iconRes = iconRes;
        this.colorRes = colorRes;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onToggle = onToggle;
        this.palette = palette;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).getClass();

                // Example: flags 2 becomes 3 before updateChangedFlags; the added bit forces the
                // row call to run.
                int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ColorPickerSection.HabitRow(
                        this.title,
                        this.subtitle,
                        this.iconRes,
                        this.colorRes,
                        this.onClick,
                        this.onLongClick,
                        this.onToggle,
                        (kotlin.jvm.functions.Function2) this.palette,
                        composer,
                        updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).getClass();

                // Same flag handling as mode 0, so the two modes differ only in the function
                // called.
                int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ColorPickerSection.HabitRowCompact(
                        this.title,
                        this.subtitle,
                        this.iconRes,
                        this.colorRes,
                        this.onClick,
                        this.onLongClick,
                        this.onToggle,
                        (kotlin.jvm.functions.Function2) this.palette,
                        composer,
                        updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
