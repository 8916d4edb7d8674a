package app.task.ui;

import T.J2_2;

import com.calrotix.app.R;
import com.calrotix.app.domain.model.TaskReminder;

/** Draws the disable-reminder icon; clicking it removes the reminder from the list. */
public final class ReminderDisableButton implements L5.e_2 {
    public ReminderDisableButton(TaskReminder $reminder, W.X_2 $existingReminders$delegate, int $value) {
        this.$value = $value;
        this.$reminder = $reminder;
        this.$existingReminders$delegate = $existingReminders$delegate;
    }

    public final int $value;
    public final TaskReminder $reminder;
    public final W.X_2 $existingReminders$delegate;

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        // Both branches draw the same icon and label. Case 0 adds a size of 18 to the modifier and
        // builds RemoveReminderAction with 0; default uses the bare modifier and 1.
        switch ($value) {
            case 0: {
                W.m_2 composer = (W.m_2) $composer;
                W.q_2 skippingComposer;
                // When the low two bits of $changed equal 2 and C() returns true, only P() runs
                // and nothing is drawn.
                if ((((Number) $changed).intValue() & 3) == 2 && (skippingComposer = (W.q_2) composer).C()) {
                    skippingComposer.P();
                } else {
                    v0.f_2 icon = a.a_2.y();
                    String string = app.util.K_2.e0(composer, R.string.habit_reminder_disable);
                    i0.q_2 modifier = androidx.compose.foundation.layout.c_2.n(i0.n_2.a, 18);
                    W.q_2 composerImpl = (W.q_2) composer;
                    // This key call must stay paired with p(false) below. Otherwise the remembered
                    // click action gets out of step.
                    composerImpl.W(-614223106);
                    TaskReminder reminder = $reminder;
                    // A new RemoveReminderAction is built only if h(reminder) reports a change or
                    // the slot holds W.l_2.a. Otherwise the stored one is reused, so a click still
                    // targets the reminder it captured.
                    boolean changed = composerImpl.h(reminder);
                    Object rememberedValue = composerImpl.L();
                    if (changed || rememberedValue == W.l_2.a) {
                        rememberedValue = new RemoveReminderAction(reminder, $existingReminders$delegate, 0);
                        composerImpl.g0(rememberedValue);
                    }
                    L5.a_2 onClick = (L5.a_2) rememberedValue;
                    composerImpl.p(false);
                    J2_2.a(icon, string, androidx.compose.foundation.a_2.e(modifier, false, null, onClick, 7), 0L, composerImpl, 0, 8);
                }
                return y5.z_2.a;
            }
            default: {
                W.m_2 composer2 = (W.m_2) $composer;
                W.q_2 skippingComposer2;
                if ((((Number) $changed).intValue() & 3) == 2 && (skippingComposer2 = (W.q_2) composer2).C()) {
                    skippingComposer2.P();
                } else {
                    v0.f_2 icon2 = a.a_2.y();
                    String string2 = app.util.K_2.e0(composer2, R.string.habit_reminder_disable);
                    i0.n_2 modifier2 = i0.n_2.a;
                    W.q_2 composerImpl2 = (W.q_2) composer2;
                    composerImpl2.W(-1176514782);
                    TaskReminder reminder2 = $reminder;
                    boolean changed2 = composerImpl2.h(reminder2);
                    Object rememberedValue2 = composerImpl2.L();
                    if (changed2 || rememberedValue2 == W.l_2.a) {
                        rememberedValue2 = new RemoveReminderAction(reminder2, $existingReminders$delegate, 1);
                        composerImpl2.g0(rememberedValue2);
                    }
                    L5.a_2 onClick2 = (L5.a_2) rememberedValue2;
                    composerImpl2.p(false);
                    J2_2.a(icon2, string2, androidx.compose.foundation.a_2.e(modifier2, false, null, onClick2, 7), 0L, composerImpl2, 0, 8);
                }
                return y5.z_2.a;
            }
        }
    }
}
