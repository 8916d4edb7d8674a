package app.habit.ui;

import com.calrotix.app.domain.model.HabitWithProgress;

import app.onboarding.ColorPickerSection;

/**
 * Replays ColorPickerSection.HabitCard with fifteen captured values. The last two ints are
 * separate flag words and must keep their order.
 */
public final class HabitCardContent implements L5.e_2 {

    public final HabitWithProgress habitWithProgress;
    public final L5.a_2 onToggle;
    public final L5.a_2 onEdit;
    public final L5.a_2 onDelete;
    public final L5.a_2 onArchive;
    public final L5.a_2 onShare;
    public final i0.q_2 state;
    public final boolean expanded;
    public final float progress;
    public final L5.c_2 onSelect;
    public final L5.a_2 onLongPress;
    public final L5.c_2 onChange;
    public final L5.a_2 onMore;
    public final int flags;
    public final int rowIndex;

    public HabitCardContent(
            HabitWithProgress habitWithProgress,
            L5.a_2 onToggle,
            L5.a_2 onEdit,
            L5.a_2 onDelete,
            L5.a_2 onArchive,
            L5.a_2 onShare,
            i0.q_2 state,
            boolean expanded,
            float progress,
            L5.c_2 onSelect,
            L5.a_2 onLongPress,
            L5.c_2 onChange,
            L5.a_2 onMore,
            int flags,
            int rowIndex) {

        super();
        this.habitWithProgress = habitWithProgress;
        this.onToggle = onToggle;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onArchive = onArchive;
        this.onShare = onShare;
        this.state = state;
        this.expanded = expanded;
        this.progress = progress;
        this.onSelect = onSelect;
        this.onLongPress = onLongPress;
        this.onChange = onChange;
        this.onMore = onMore;
        this.flags = flags;
        this.rowIndex = rowIndex;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        W.m_2 composer = (W.m_2) composerArg;
        ((Integer) changedArg).getClass();

        // changedArg is only cast-checked. Only flags gets bit 0 set, so 8 becomes 9.
        int updateChangedFlags = W.d_2.h0(this.flags | 1);

        // rowIndex goes in without the OR with 1: a value of 8 is passed as 8, while flags 8 is
        // passed as 9. Adding the bit here would change the second word.
        int updateChangedFlags2 = W.d_2.h0(this.rowIndex);
        ColorPickerSection.HabitCard(
                this.habitWithProgress,
                this.onToggle,
                this.onEdit,
                this.onDelete,
                this.onArchive,
                this.onShare,
                this.state,
                this.expanded,
                this.progress,
                this.onSelect,
                this.onLongPress,
                this.onChange,
                this.onMore,
                composer,
                updateChangedFlags,
                updateChangedFlags2);

        return y5.z_2.a;
    }
}
