/*
 * The single shared timeline entry for the header, with the fixed key "header".
 */
package app.habit.ui;

public final class HeaderEntry extends TimelineEntry {
    public static final HeaderEntry INSTANCE = new HeaderEntry();

    @Override
    public final String key() {
        return "header";
    }

}
