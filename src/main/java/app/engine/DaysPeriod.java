/*
 * A ReminderPeriod carrying a day count that equals only another DaysPeriod with the same count.
 */
package app.engine;

import app.util.ComposeHelpers;

public final class DaysPeriod extends ReminderPeriod {

    public final int days;

    public DaysPeriod(int days) {
        // There is no range check, so zero or negative counts are kept as given.
        this.days = days;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DaysPeriod)) {
            return false;
        }
        DaysPeriod daysPeriod = (DaysPeriod) obj;
        return this.days == daysPeriod.days;
    }

    public final int hashCode() {
        return Integer.hashCode(this.days);
    }

    public final String toString() {
        // Prints as InDays(days=N), e.g. InDays(days=3) for a count of three.
        return ComposeHelpers.appendAndToString(new StringBuilder("InDays(days="), this.days, ")");
    }
}
