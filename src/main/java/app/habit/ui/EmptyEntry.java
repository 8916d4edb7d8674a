/*
 * The single shared timeline entry, with the fixed key "empty".
 */
package app.habit.ui;

public final class EmptyEntry extends TimelineEntry {
    public static final EmptyEntry INSTANCE = new EmptyEntry();

    @Override
    public final String key() {
        return "empty";
    }

}
