/*
 * Reacts to a dialog being cancelled by branching on kind. Kinds 0 through 3 write false into the
 * MutableState held in target, and every other kind treats target as an ActivityRef and finishes
 * its activity.
 */
package app.settings.ui;

import androidx.compose.runtime.MutableState;

import app.main.ActivityRef;

import app.task.ui.ReminderEditor;

import app.habit.ui.HabitFormKt;

import android.content.DialogInterface;

import java.util.List;

public final class CancelListener implements DialogInterface.OnCancelListener {
    /**
     * Chooses the onCancel branch, and so fixes the type target must have; a mismatch fails with a
     * ClassCastException only when the dialog is cancelled.
     */
    public final int kind;
    public final Object target;

    public CancelListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (this.kind) {
            case 0:
                ((MutableState) this.target).setValue(Boolean.FALSE);
                return;
            case 1:
                ((MutableState) this.target).setValue(Boolean.FALSE);
                return;
            case 2:
                MutableState mutableState = (MutableState) this.target;
                List list2 = ReminderEditor.INSTANCE.getDEFAULT_REMINDER_TIMES();
                mutableState.setValue(Boolean.FALSE);
                return;
            case 3:
                List list3 = HabitFormKt.emojis;
                ((MutableState) this.target).setValue(Boolean.FALSE);
                return;
            default:
                ((ActivityRef) this.target).activity.finish();
                return;
        }
    }
}
