/*
 * Value type that records where a matched opening delimiter and closing delimiter lie, together
 * with their TextStyle2 kind. Equality covers all five fields, and toString prints them under the
 * Paired label.
 */
package app.markdown;

import app.util.ComposeHelpers;
import app.util.HashUtils;

/** A matched pair of opening and closing delimiters. */
public final class TagPair {
    public final TextStyle2 kind;
    /**
     * These fields are declared in a different order from the constructor, which takes openStart,
     * openEnd, closeStart, closeEnd.
     */
    public final int openStart, closeStart, closeEnd;
    public final int openEnd;


    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TagPair)) {
            return false;
        }
        TagPair tagPair = (TagPair) obj;
        // kind is compared by reference, so two pairs match only when they hold the same
        // TextStyle2 instance.
        if (this.kind != tagPair.kind) {
            return false;
        }
        if (this.openStart != tagPair.openStart) {
            return false;
        }
        if (this.openEnd != tagPair.openEnd) {
            return false;
        }
        if (this.closeStart != tagPair.closeStart) {
            return false;
        }
        if (this.closeEnd != tagPair.closeEnd) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds the fields with HashUtils.combine in the order kind, openStart, openEnd,
        // closeStart, then adds the hash of closeEnd last.
        return Integer.hashCode(this.closeEnd) + HashUtils.combine(this.closeStart, HashUtils.combine(this.openEnd,
                HashUtils.combine(this.openStart, this.kind.hashCode() * 31, 31), 31), 31);
    }

    public final String toString() {
        StringBuilder s = new StringBuilder("Paired(kind=");
        s.append(this.kind);
        s.append(", openStart=");
        s.append(this.openStart);
        s.append(", openEnd=");
        s.append(this.openEnd);
        s.append(", closeStart=");
        s.append(this.closeStart);
        s.append(", closeEnd=");
        return ComposeHelpers.appendAndToString(s, this.closeEnd, ")");
    }

    /**
     * The offsets are stored as given, and nothing here orders or checks them.
     */
    public TagPair(TextStyle2 kind, int openStart, int openEnd, int closeStart, int closeEnd) {
        this.kind = kind;
        this.openStart = openStart;
        this.openEnd = openEnd;
        this.closeStart = closeStart;
        this.closeEnd = closeEnd;
    }
}
