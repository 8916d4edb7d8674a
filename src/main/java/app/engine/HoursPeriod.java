/*
 * A ReminderPeriod holding an hour count that equals only another HoursPeriod with the same count.
 * HoursPeriod(1) and MinutesPeriod(60) are never equal because their types differ.
 */
package app.engine;

import app.util.ComposeHelpers;

public final class HoursPeriod extends ReminderPeriod {

    public final int hours;

    public HoursPeriod(int hours) {
        this.hours = hours;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HoursPeriod)) {
            return false;
        }
        HoursPeriod hoursPeriod = (HoursPeriod) obj;
        return this.hours == hoursPeriod.hours;
    }

    public final int hashCode() {
        return Integer.hashCode(this.hours);
    }

    public final String toString() {
        // Prints as InHours(hours=N).
        return ComposeHelpers.appendAndToString(new StringBuilder("InHours(hours="), this.hours, ")");
    }
}
