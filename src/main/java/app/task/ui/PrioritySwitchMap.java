/*
 * Maps each Priority ordinal to a case number (NONE to 1, LOW to 2, MEDIUM to 3, HIGH to 4) so a
 * switch can index the array by ordinal. Any slot without an entry stays 0.
 */
package app.task.ui;

import com.calrotix.app.domain.model.Priority;

public abstract class PrioritySwitchMap {
    public static final int[] $SwitchMap$com$grove$app$domain$model$Priority;

    static {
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
    }
}
