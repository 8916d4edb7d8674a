/*
 * Builds a table indexed by TodayHeaderStyle ordinal once, when the class loads, with 1 for BETA
 * and 2 for PROGRESS; any other constant keeps 0.
 */
package app.settings.ui;

import com.calrotix.app.domain.model.TodayHeaderStyle;

// Maps TodayHeaderStyle ordinals to switch case labels.
public abstract class TodayHeaderStyleIndex {
    public static final int[] $SwitchMap$com$grove$app$domain$model$TodayHeaderStyle;

    static {
        int[] ordinals = new int[TodayHeaderStyle.values().length];
        try {
            // Guarded so a constant missing at runtime leaves its slot at 0 rather than failing
            // class initialization.
            ordinals[TodayHeaderStyle.BETA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TodayHeaderStyle.PROGRESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$grove$app$domain$model$TodayHeaderStyle = ordinals;
    }
}
