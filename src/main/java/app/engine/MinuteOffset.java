/*
 * A TriggerKind carrying a minute count; two offsets are equal when their minutes match. Its hash
 * is that same int, so MinuteOffset(15) hashes to 15.
 */
package app.engine;

import app.util.ComposeHelpers;

public final class MinuteOffset implements TriggerKind {

    public final int minutes;

    public MinuteOffset(int minutes) {
        this.minutes = minutes;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The type check comes first, so a MinutesPeriod with the same minutes is never equal to
        // this.
        if (!(obj instanceof MinuteOffset)) {
            return false;
        }
        MinuteOffset minuteOffset = (MinuteOffset) obj;
        return this.minutes == minuteOffset.minutes;
    }

    public final int hashCode() {
        return Integer.hashCode(this.minutes);
    }

    public final String toString() {
        return ComposeHelpers.appendAndToString(new StringBuilder("Offset(minutes="), this.minutes, ")");
    }
}
