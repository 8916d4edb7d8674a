package app.task.ui;

import T.F5_2;

import com.calrotix.app.R;

import java.time.LocalTime;

/**
 * Mode 0 reads value as a W.X_2 holding a LocalTime. Other modes read it as a String.
 */
public final class ReminderTextContent implements L5.e_2 {
    public final int mode;
    public final boolean hasTime;
    public final Object value;

    public ReminderTextContent(boolean hasTime, int mode, Object value) {
        this.mode = mode;
        this.hasTime = hasTime;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        y5.z_2 unit = y5.z_2.a;
        W.m_2 c = (W.m_2) obj;
        int i = ((Number) obj2).intValue();

        switch (mode) {
            case 0: {
                int mask = i & 3;
                if (mask == 2 && ((W.q_2) c).C()) {
                    ((W.q_2) c).P();
                } else {
                    W.q_2 composerImpl = (W.q_2) c;
                    // W(829340263) is closed by p(false) on every path of this branch.
                    composerImpl.W(829340263);
                    String text;
                    // The state is read only when hasTime is set. Otherwise the other-time
                    // resource text is shown.
                    if (hasTime) {
                        text = ReminderEditor.formatTime((LocalTime) ((W.X_2) this.value).getValue());
                    } else {
                        text = app.util.K_2.e0(composerImpl, R.string.task_reminder_other_time);
                    }
                    composerImpl.p(false);
                    F5_2.b(text, null, 0L, 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composerImpl, 0, 0, 131070);
                }
                return unit;
            }
            default: {
                int mask = i & 3;
                if (mask == 2 && ((W.q_2) c).C()) {
                    ((W.q_2) c).P();
                } else {
                    int resId = hasTime ? R.string.task_amount_label : R.string.task_amount_count_label;
                    String label = app.util.K_2.e0(c, resId);
                    String start = (String) this.value;
                    // Label and value are joined without a separator, so any spacing must come
                    // from the string resource.
                    String cond = label + start;
                    F5_2.b(cond, null, 0L, 0L, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, c, 0, 0, 131070);
                }
                return unit;
            }
        }
    }
}
