package app.task.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Holders named after the slots they wrap, created once in the static block. Each field's key is
 * its own number. Sources alternate between TaskSheetSlot and TaskScreenSingletons, so check the
 * source class when adding one.
 */
public abstract class StatsPeriod {
    public static final ComposableLambdaImpl doneButton;
    public static final ComposableLambdaImpl cancelButtonFour;
    public static final ComposableLambdaImpl reminderDialogTitle;
    public static final ComposableLambdaImpl reminderRepeatLabel;
    public static final ComposableLambdaImpl customDaysBeforeLabel;
    public static final ComposableLambdaImpl doneButtonFive;
    public static final ComposableLambdaImpl cancelButtonSix;

    static {
        doneButton = new ComposableLambdaImpl(1462702502, false, TaskSheetSlot.Companion.getDoneButton());
        cancelButtonFour = new ComposableLambdaImpl(1482243624, false, TaskSheetSlot.Companion.getCancelButtonFour());
        reminderDialogTitle = new ComposableLambdaImpl(138951149, false, TaskScreenSingletons.reminderDialogTitle);
        reminderRepeatLabel = new ComposableLambdaImpl(-836522189, false, TaskScreenSingletons.reminderRepeatLabel);
        customDaysBeforeLabel = new ComposableLambdaImpl(1108588274, false, TaskScreenSingletons.customDaysBeforeLabel);
        doneButtonFive = new ComposableLambdaImpl(-1047965536, false, TaskSheetSlot.Companion.getDoneButtonFive());
        cancelButtonSix = new ComposableLambdaImpl(-560891810, false, TaskSheetSlot.Companion.getCancelButtonSix());
    }
}
