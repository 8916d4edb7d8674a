/*
 * A timeline row for one hour, holding the list of entries placed in that hour. Its key is "hour-"
 * plus the hour, so hour 9 gives "hour-9". Equality and hashing use the hour and the list's
 * contents.
 */
package app.habit.ui;

import java.util.ArrayList;

public final class HourEntry extends TimelineEntry {
    public final int hour;
    public final ArrayList entries;
    public final String key;

    public HourEntry(int hour, ArrayList entries) {
        this.hour = hour;
        this.entries = entries;
        key = "hour-" + hour;
    }

    @Override
    public final String key() {
        return key;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HourEntry)) {
            return false;
        }
        HourEntry hourEntry = (HourEntry) obj;
        if (hour != hourEntry.hour) {
            return false;
        }
        // Lists compare element by element, so two rows are equal only if they hold equal entries
        // in the same order.
        if (!entries.equals(hourEntry.entries)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals; for hour 9 it is the list's hash plus 9 * 31 = 279.
        return entries.hashCode() + (Integer.hashCode(hour) * 31);
    }

    @Override
    public final String toString() {
        return "Hour(hour=" + hour + ", entries=" + entries + ")";
    }
}
