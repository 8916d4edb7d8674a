/*
 * Holds every argument of one ColorPickerSection.HabitCard call. When invoked with a composer, it
 * calls HabitCard again with the same captured values, so the card can be re-run without its
 * caller. Only the two trailing ints are reworked on the way in, each through updateChangedFlags.
 */
package app.habit.ui;

import com.calrotix.app.domain.model.HabitWithProgress;

import app.onboarding.ColorPickerSection;

public final class HabitCardContent implements kotlin.jvm.functions.Function2 {

    public final HabitWithProgress habitWithProgress;
    public final kotlin.jvm.functions.Function0 onToggle;
    public final kotlin.jvm.functions.Function0 onEdit;
    public final kotlin.jvm.functions.Function0 onDelete;
    public final kotlin.jvm.functions.Function0 onArchive;
    public final kotlin.jvm.functions.Function0 onShare;
    public final androidx.compose.ui.Modifier state;
    public final boolean expanded;
    public final float progress;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function0 onLongPress;
    public final kotlin.jvm.functions.Function1 onChange;
    public final kotlin.jvm.functions.Function0 onMore;
    /**
     * flags and rowIndex are never shown on the card here; they only feed HabitCard's two trailing
     * int arguments.
     */
    public final int flags;
    public final int rowIndex;

    public HabitCardContent(
            HabitWithProgress habitWithProgress,
            kotlin.jvm.functions.Function0 onToggle,
            kotlin.jvm.functions.Function0 onEdit,
            kotlin.jvm.functions.Function0 onDelete,
            kotlin.jvm.functions.Function0 onArchive,
            kotlin.jvm.functions.Function0 onShare,
            androidx.compose.ui.Modifier state,
            boolean expanded,
            float progress,
            kotlin.jvm.functions.Function1 onSelect,
            kotlin.jvm.functions.Function0 onLongPress,
            kotlin.jvm.functions.Function1 onChange,
            kotlin.jvm.functions.Function0 onMore,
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
        // The second argument is cast to Integer on the next line only so that a wrong type fails
        // at once. Its value is never read; the stored flags are used instead.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();

        // Sets the lowest bit before updateChangedFlags, which Compose treats as forcing the call
        // to run. Example: flags 0 becomes 1, 6 becomes 7, and 7 stays 7.
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);

        // Unlike flags, rowIndex gets no extra bit; it goes through updateChangedFlags as
        // captured.
        int updateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.rowIndex);
        // Arguments follow HabitCard's parameter order: the thirteen captured values, then the
        // composer, then the two converted ints. Swapping the two ints would pass each value into
        // the other's slot.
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

        return kotlin.Unit.INSTANCE;
    }
}
