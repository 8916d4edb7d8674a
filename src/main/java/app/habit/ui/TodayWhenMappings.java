/*
 * Builds two lookup tables from enum ordinals to 1-based case numbers. TodayHeaderStyle maps
 * STANDARD, BETA, FOX and PROGRESS to 1 to 4. HabitKind maps SPORT, WATER, READING, MEDITATION and
 * GENERIC to 1 to 5. Constants not listed keep 0. Each table is sized from the enum's values() at
 * run time.
 */
package app.habit.ui;

import com.calrotix.app.domain.model.HabitKind;
import com.calrotix.app.domain.model.TodayHeaderStyle;

public abstract class TodayWhenMappings {
    public static final int[] $SwitchMap$com$grove$app$domain$model$TodayHeaderStyle;
    public static final int[] $SwitchMap$com$grove$app$domain$model$HabitKind;

    static {
        int[] styles = new int[TodayHeaderStyle.values().length];
        // Each assignment is guarded, so a constant missing at run time leaves its slot at 0
        // instead of failing class initialization.
        try {
            styles[TodayHeaderStyle.STANDARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            styles[TodayHeaderStyle.BETA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            styles[TodayHeaderStyle.FOX.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            styles[TodayHeaderStyle.PROGRESS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$grove$app$domain$model$TodayHeaderStyle = styles;
        // This table covers two more kinds than HabitKindWhenMappings, so the two tables are not
        // interchangeable.
        int[] kinds = new int[HabitKind.values().length];
        try {
            kinds[HabitKind.SPORT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            kinds[HabitKind.WATER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            kinds[HabitKind.READING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            kinds[HabitKind.MEDITATION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            kinds[HabitKind.GENERIC.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$grove$app$domain$model$HabitKind = kinds;
    }
}
