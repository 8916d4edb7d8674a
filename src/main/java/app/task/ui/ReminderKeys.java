package app.task.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Like ReminderPreferenceKeys, a shared button content built once at class initialization:
 * reminderDefaultKey is the cancel button of the reminder-times dialog, which goes back to the
 * default times.
 */
public abstract class ReminderKeys {
    public static final ComposableLambdaImpl reminderDefaultKey = new ComposableLambdaImpl(
            -1174462339, false, TaskSheetSlot.Companion.getCancelButton()
    );
}
