/*
 * The base type of timeline rows; each subclass supplies the key that identifies its row.
 */
package app.habit.ui;

public abstract class TimelineEntry {
    public abstract String key();
}
