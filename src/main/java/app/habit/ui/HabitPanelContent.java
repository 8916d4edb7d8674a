package app.habit.ui;

import app.onboarding.ColorPickerSection;

/**
 * Replays ColorPickerSection.HabitPanel with the arguments captured at construction. The two
 * trailing ints have different roles, so keep their order.
 */
public final class HabitPanelContent implements L5.e_2 {

    public final ScheduleItem state;
    public final L5.a_2 onSave;
    public final L5.a_2 onCancel;
    public final i0.q_2 palette;
    public final c1.e_2 icon;
    public final I.d_2 style;
    public final boolean enabled;
    public final L5.a_2 onDelete;
    public final boolean visible;
    public final L5.a_2 onDismiss;
    public final int changedFlags;
    public final int changed;

    public HabitPanelContent(
            ScheduleItem state,
            L5.a_2 onSave,
            L5.a_2 onCancel,
            i0.q_2 palette,
            c1.e_2 icon,
            I.d_2 style,
            boolean enabled,
            L5.a_2 onDelete,
            boolean visible,
            L5.a_2 onDismiss,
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

        W.m_2 composer = (W.m_2) composerArg;

        // A null or non-Integer changedArg throws on the cast check above, but its value is
        // unused. Only changedFlags gets bit 0 set (6 becomes 7); changed is passed on as it is.
        int updateChangedFlags = W.d_2.h0(this.changedFlags | 1);
        ColorPickerSection.HabitPanel(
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
        return y5.z_2.a;
    }
}
