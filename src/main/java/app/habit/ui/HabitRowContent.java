package app.habit.ui;

import app.onboarding.ColorPickerSection;

/**
 * One class serves two row layouts. Mode 0 calls HabitRow and any other mode calls
 * HabitRowCompact, with the same arguments. The constructor takes mode as its last parameter, not
 * in field order.
 */
public final class HabitRowContent implements L5.e_2 {
    public final int mode;
    public final String title;
    public final String subtitle;
    public final int iconRes;
    public final int colorRes;
    public final L5.a_2 onClick;
    public final L5.a_2 onLongClick;
    public final L5.a_2 onToggle;
    public final e0.b_2 palette;
    public final int flags;

    public HabitRowContent(String title, String subtitle, int iconRes, int colorRes, L5.a_2 onClick, L5.a_2 onLongClick, L5.a_2 onToggle, e0.b_2 palette, int flags, int mode) {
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
        // Every nonzero mode, negatives included, takes the compact path.
        switch (this.mode) {
            case 0: {
                W.m_2 composer = (W.m_2) composerArg;
                ((Integer) changedArg).getClass();

                // flags with bit 0 set, so 2 becomes 3. changedArg is only cast-checked.
                int updateChangedFlags = W.d_2.h0(this.flags | 1);
                ColorPickerSection.HabitRow(
                        this.title,
                        this.subtitle,
                        this.iconRes,
                        this.colorRes,
                        this.onClick,
                        this.onLongClick,
                        this.onToggle,
                        this.palette,
                        composer,
                        updateChangedFlags);
                return y5.z_2.a;
            }
            default: {
                W.m_2 composer = (W.m_2) composerArg;
                ((Integer) changedArg).getClass();

                int updateChangedFlags = W.d_2.h0(this.flags | 1);
                ColorPickerSection.HabitRowCompact(
                        this.title,
                        this.subtitle,
                        this.iconRes,
                        this.colorRes,
                        this.onClick,
                        this.onLongClick,
                        this.onToggle,
                        this.palette,
                        composer,
                        updateChangedFlags);
                return y5.z_2.a;
            }
        }
    }
}
