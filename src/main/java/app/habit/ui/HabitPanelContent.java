/*
 * All captured arguments sit in final fields and reach TodayBoardPartsKt.HabitPanel unchanged,
 * except changedFlags, which gets bit 0 and passes through updateChangedFlags. changed goes in as
 * stored, with no conversion.
 */
package app.habit.ui;

/**
 * Replays HabitPanel (TodayBoardParts.kt) with the arguments captured at construction. The two
 * trailing ints have different roles, so keep their order.
 */
public final class HabitPanelContent implements kotlin.jvm.functions.Function2 {

    public final ScheduleItem state;
    public final kotlin.jvm.functions.Function0 onSave;
    public final kotlin.jvm.functions.Function0 onCancel;
    public final androidx.compose.ui.Modifier palette;
    /**
     * A Dp value, forwarded as is to HabitPanel's fifth parameter.
     */
    public final androidx.compose.ui.unit.Dp icon;
    public final androidx.compose.foundation.shape.RoundedCornerShape style;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onDelete;
    public final boolean visible;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final int changedFlags;
    public final int changed;

    public HabitPanelContent(
            ScheduleItem state,
            kotlin.jvm.functions.Function0 onSave,
            kotlin.jvm.functions.Function0 onCancel,
            androidx.compose.ui.Modifier palette,
            androidx.compose.ui.unit.Dp icon,
            androidx.compose.foundation.shape.RoundedCornerShape style,
            boolean enabled,
            kotlin.jvm.functions.Function0 onDelete,
            boolean visible,
            kotlin.jvm.functions.Function0 onDismiss,
            int changedFlags,
            int changed) {

        super();
        this.state = state;
        this.onSave = onSave;
        this.onCancel = onCancel;
        this.palette = palette;
        this.icon = icon;
        this.style = style;
        this.enabled = enabled;
        this.onDelete = onDelete;
        this.visible = visible;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).getClass();

        // The Integer cast above only checks the second argument's type; its value is never used,
        // and the stored ints drive the call.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;

        // Example: changedFlags 4 becomes 5 before updateChangedFlags, and 5 stays 5.
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The ten captured values come first, in HabitPanel's parameter order with the
        // ScheduleItem leading. The composer follows them, then the converted changedFlags, then
        // changed.
        TodayBoardPartsKt.HabitPanel(
                this.state,
                this.onSave,
                this.onCancel,
                this.palette,
                this.icon,
                this.style,
                this.enabled,
                this.onDelete,
                this.visible,
                this.onDismiss,
                composer,
                updateChangedFlags,
                this.changed);
        return kotlin.Unit.INSTANCE;
    }
}
