/*
 * A lookup table from HabitKind ordinals to case numbers: SPORT 1, WATER 2, READING 3. Every other
 * kind keeps 0.
 */
package app.habit.ui;

import com.calrotix.app.domain.model.HabitKind;

public abstract class HabitKindWhenMappings {
    public static final int[] $SwitchMap$com$grove$app$domain$model$HabitKind;

    static {
        int[] kinds = new int[HabitKind.values().length];
        // Each slot is guarded, so a constant missing at run time leaves its slot at 0 instead of
        // failing class initialization.
        try {
            kinds[HabitKind.SPORT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            kinds[HabitKind.WATER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            kinds[HabitKind.READING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$grove$app$domain$model$HabitKind = kinds;
    }
}
