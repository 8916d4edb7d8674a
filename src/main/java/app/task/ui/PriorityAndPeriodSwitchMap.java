/*
 * Builds, once at class load, a table that maps each Priority ordinal to a case number from 1 to
 * 4, so a switch can index the table by ordinal. Each write sits in its own try block. A constant
 * missing from the loaded Priority enum then leaves its slot at 0 instead of aborting the
 * initializer.
 */
package app.task.ui;

import com.calrotix.app.domain.model.Priority;

public abstract class PriorityAndPeriodSwitchMap {
    public static final int[] $SwitchMap$com$grove$app$domain$model$Priority;

    static {
        // The table is sized from values(), so any Priority constant not listed below keeps the
        // default 0, which matches no case.
        int[] priorityMap = new int[Priority.values().length];
        try {
            priorityMap[Priority.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            priorityMap[Priority.LOW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            priorityMap[Priority.MEDIUM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            priorityMap[Priority.HIGH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$grove$app$domain$model$Priority = priorityMap;
        int[] periodMap = new int[Horizon.values().length];
        try {
            periodMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Horizon period = Horizon.THIS_WEEK;
            periodMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            Horizon period = Horizon.THIS_WEEK;
            periodMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            Horizon period = Horizon.THIS_WEEK;
            periodMap[3] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
