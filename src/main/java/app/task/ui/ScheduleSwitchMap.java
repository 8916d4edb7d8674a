/*
 * Fills ordinal-indexed int tables once, when the class initializes, sized by the number of Parity
 * and RepeatMode constants.
 */
package app.task.ui;

import app.schedule.Parity;

/**
 * Ordinal lookup tables for switches over {@link Parity} and {@link RepeatMode}.
 * The repeat mode table is built but not kept.
 */
public abstract class ScheduleSwitchMap {
    /**
     * Sized by Parity.values().length: index 0 holds 1, index 1 holds 2, and any further entries
     * stay 0.
     */
    public static final int[] $SwitchMap$app$schedule$WeekParity;

    static {
        int[] parityMap = new int[Parity.values().length];
        // Each entry is written in its own try block that catches NoSuchFieldError, so a failing
        // step leaves that slot at 0 and initialization continues.
        try {
            parityMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Parity parity = Parity.ODD;
            parityMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$schedule$WeekParity = parityMap;
        int[] repeatModeMap = new int[RepeatMode.values().length];
        try {
            repeatModeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            RepeatMode mode = RepeatMode.EVERY_WEEK;
            repeatModeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            RepeatMode mode = RepeatMode.EVERY_WEEK;
            repeatModeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            RepeatMode mode = RepeatMode.EVERY_WEEK;
            repeatModeMap[3] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
