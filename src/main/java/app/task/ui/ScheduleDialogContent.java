package app.task.ui;

import app.ui.tasks.TaskComposablesKt;

public final class ScheduleDialogContent implements L5.e_2 {
    public final String label;
    public final boolean visible;
	public final L5.c_2 onClick;
    
    public final boolean enabled;
    public final L5.a_2 onDismiss;
    public final int flags;

    public ScheduleDialogContent(boolean isVisible, String label, L5.c_2 onClick, L5.a_2 onDismiss, boolean enabled, int flags2) {
        this.visible = isVisible;
        this.label = label;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.enabled = enabled;
        this.flags = flags2;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        W.m_2 composer = (W.m_2) composerValue;
        ((Number) changedValue).intValue();
        // Bit 0 is always set in what h0 receives: flags 6 becomes 7, and 7 stays 7.
        int changed = W.d_2.h0(this.flags | 1);
        // The fields go to ProgressLabel in constructor order, with visible first and enabled
        // fifth.
        TaskComposablesKt.ProgressLabel(this.visible, this.label, this.onClick, this.onDismiss, this.enabled, composer, changed);
        return y5.z_2.a;
    }
}
