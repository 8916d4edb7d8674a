/*
 * The single shared timeline entry with the fixed key "update-task".
 */
package app.habit.ui;

public final class UpdateTaskEntry extends TimelineEntry {
    public static final UpdateTaskEntry INSTANCE = new UpdateTaskEntry();

    @Override
    public final String key() {
        return "update-task";
    }

}
