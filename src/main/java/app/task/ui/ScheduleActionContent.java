package app.task.ui;

import app.ui.tasks.TaskComposablesKt;

public final class ScheduleActionContent implements L5.e_2 {
    public final int kind;
    public final String text;
    public final int flags;

    public ScheduleActionContent(String text, int flags, int kind) {
        this.kind = kind;
        this.text = text;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        int kind = this.kind;
        W.m_2 composer = (W.m_2) composerValue;
        ((Number) changedValue).intValue();
        // Kind 0 renders text with CaptionText; every other kind uses SectionTitle.
        switch (kind) {
            case 0: {
                // flags gets bit 0 set before h0, so 4 becomes 5 and 5 stays 5.
                int changed = W.d_2.h0(this.flags | 1);
                TaskComposablesKt.CaptionText(this.text, composer, changed);
                return y5.z_2.a;
            }
            default: {
                int changed = W.d_2.h0(this.flags | 1);
                TaskComposablesKt.SectionTitle(this.text, composer, changed);
                return y5.z_2.a;
            }
        }
    }
}
