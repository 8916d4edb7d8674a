package app.habit.ui;

import app.onboarding.ColorPickerSection;

public final class RenderScreenAction implements L5.e_2 {
    public final TodayUiState viewModel;
    public final boolean enabled;
    public final L5.a_2 onClick;
    public final L5.a_2 onEdit;
    public final L5.a_2 onDelete;
    public final L5.a_2 onToggle;
    public final L5.a_2 onReorder;
    public final L5.a_2 onDismiss;
    public final int changed;

    /**
     * Field names differ from the parameters: viewModel takes uiState, enabled takes isEditing,
     * onToggle takes onClearHabit.
     */
    public RenderScreenAction(TodayUiState uiState, boolean isEditing, L5.a_2 onItemClick, L5.a_2 onEdit, L5.a_2 onDeleteHabit, L5.a_2 onClearHabit, L5.a_2 onReorder, L5.a_2 onDismissError, int changed) {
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
        W.m_2 composer1 = (W.m_2) composer;
        ((Integer) changedFlags).intValue();
        // The incoming flags are ignored. The stored changed value, with its lowest bit set, goes
        // through h0 instead.
        int changedFlags1 = W.d_2.h0(this.changed | 1);
        ColorPickerSection.TodayScreen(viewModel, enabled, onClick, onEdit, onDelete, onToggle, onReorder, onDismiss, composer1, changedFlags1);
        return y5.z_2.a;
    }
}
