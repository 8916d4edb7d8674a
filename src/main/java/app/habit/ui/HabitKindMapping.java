/*
 * Builds a lookup from HabitKind ordinals to the case numbers 1 to 5 used when switching over a
 * kind. The ordinal of any other HabitKind constant keeps the array default of 0.
 */
package app.habit.ui;

import com.calrotix.app.domain.model.HabitKind;

public abstract class HabitKindMapping {
    public static final int[] $SwitchMap$com$grove$app$domain$model$HabitKind;

    static {
        int[] is = new int[HabitKind.values().length];
        // Each entry is guarded on its own, so a constant that is missing at run time raises
        // NoSuchFieldError, which is caught, and leaves its slot at 0.
        try {
            is[HabitKind.GENERIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[HabitKind.WATER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[HabitKind.READING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[HabitKind.SPORT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[HabitKind.MEDITATION.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$grove$app$domain$model$HabitKind = is;
    }
}
