/*
 * A shared, stateless CalendarItem instance, reached through Instance.
 */
package app.schedule;

public final class DefaultProvider implements CalendarItem {
    public static final DefaultProvider Instance = new DefaultProvider();
}
