/*
 * Captures the arguments of ColorPickerSection.TodayScreen and replays the call when invoked with
 * a composer, so the screen can be composed again with the same inputs.
 */
package app.habit.ui;

import app.onboarding.ColorPickerSection;

public final class RenderScreenAction implements kotlin.jvm.functions.Function2 {
    public final TodayUiState viewModel;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onEdit;
    public final kotlin.jvm.functions.Function0 onDelete;
    public final kotlin.jvm.functions.Function0 onToggle;
    public final kotlin.jvm.functions.Function0 onReorder;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final int changed;

    public RenderScreenAction(TodayUiState uiState, boolean isEditing, kotlin.jvm.functions.Function0 onItemClick, kotlin.jvm.functions.Function0 onEdit, kotlin.jvm.functions.Function0 onDeleteHabit, kotlin.jvm.functions.Function0 onClearHabit, kotlin.jvm.functions.Function0 onReorder, kotlin.jvm.functions.Function0 onDismissError, int changed) {
        // Fields take the constructor arguments in order even where the names differ: enabled
        // holds isEditing, onDelete holds onDeleteHabit, onToggle holds onClearHabit and onDismiss
        // holds onDismissError.
        this.viewModel = uiState;
        this.enabled = isEditing;
        this.onClick = onItemClick;
        this.onEdit = onEdit;
        this.onDelete = onDeleteHabit;
        this.onToggle = onClearHabit;
        this.onReorder = onReorder;
        this.onDismiss = onDismissError;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        androidx.compose.runtime.Composer composer1 = (androidx.compose.runtime.Composer) composer;
        ((Integer) changedFlags).intValue();
        // The captured flags get their low bit set; the flags passed to invoke are only unboxed
        // and otherwise unused.
        int changedFlags1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The arguments go in constructor order, which must match TodayScreen's parameter order,
        // since every callback has the same Function0 type.
        ColorPickerSection.TodayScreen(viewModel, enabled, onClick, onEdit, onDelete, onToggle, onReorder, onDismiss, composer1, changedFlags1);
        return kotlin.Unit.INSTANCE;
    }
}
