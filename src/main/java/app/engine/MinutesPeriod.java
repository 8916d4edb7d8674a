/*
 * A ReminderPeriod holding a minute count, with value equality on that count. There is no bounds
 * check, so zero or negative values are kept.
 */
package app.engine;

import app.util.ComposeHelpers;

public final class MinutesPeriod extends ReminderPeriod {

    public final int minutes;

    public MinutesPeriod(int minutes) {
        this.minutes = minutes;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MinutesPeriod)) {
            return false;
        }
        MinutesPeriod minutesPeriod = (MinutesPeriod) obj;
        return this.minutes == minutesPeriod.minutes;
    }

    public final int hashCode() {
        return Integer.hashCode(this.minutes);
    }

    public final String toString() {
        // Prints as InMinutes(minutes=N), which is distinct from the Offset(...) text of
        // MinuteOffset.
        return ComposeHelpers.appendAndToString(new StringBuilder("InMinutes(minutes="), this.minutes, ")");
    }
}
