/*
 * The single shared timeline entry for the undated header, with the fixed key
 * "timeline-undated-header".
 */
package app.habit.ui;

public final class UndatedHeaderEntry extends TimelineEntry {
    public static final UndatedHeaderEntry INSTANCE = new UndatedHeaderEntry();

    @Override
    public final String key() {
        return "timeline-undated-header";
    }

}
