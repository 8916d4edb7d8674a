package app.task.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Holders named after their keys, created once in the static block. Each field, its key and its
 * singleton share the same number. Sources alternate between TaskSheetSlot and
 * TaskScreenSingletons, so check the source class when adding one.
 */
public abstract class StatsPeriod {
    public static final ComposableLambdaImpl lambda1462702502;
    public static final ComposableLambdaImpl lambda1482243624;
    public static final ComposableLambdaImpl lambda138951149;
    public static final ComposableLambdaImpl lambdaNeg836522189;
    public static final ComposableLambdaImpl lambda1108588274;
    public static final ComposableLambdaImpl lambdaNeg1047965536;
    public static final ComposableLambdaImpl lambdaNeg560891810;

    static {
        TaskSheetSlot taskSheetSlot = TaskSheetSlot.Companion.getDoneButton();
        lambda1462702502 = new ComposableLambdaImpl(1462702502, false, taskSheetSlot);
        TaskSheetSlot taskSheetSlot2 = TaskSheetSlot.Companion.getCancelButtonFour();
        lambda1482243624 = new ComposableLambdaImpl(1482243624, false, taskSheetSlot2);
        TaskScreenSingletons taskScreenSingletons = TaskScreenSingletons.reminderDialogTitle;
        lambda138951149 = new ComposableLambdaImpl(138951149, false, taskScreenSingletons);
        TaskScreenSingletons taskScreenSingletons2 = TaskScreenSingletons.reminderRepeatLabel;
        lambdaNeg836522189 = new ComposableLambdaImpl(-836522189, false, taskScreenSingletons2);
        TaskScreenSingletons taskScreenSingletons3 = TaskScreenSingletons.customDaysBeforeLabel;
        lambda1108588274 = new ComposableLambdaImpl(1108588274, false, taskScreenSingletons3);
        TaskSheetSlot taskSheetSlot3 = TaskSheetSlot.Companion.getDoneButtonFive();
        lambdaNeg1047965536 = new ComposableLambdaImpl(-1047965536, false, taskSheetSlot3);
        TaskSheetSlot taskSheetSlot4 = TaskSheetSlot.Companion.getCancelButtonSix();
        lambdaNeg560891810 = new ComposableLambdaImpl(-560891810, false, taskSheetSlot4);
    }
}
