/*
 * Holds a single mutable int count and gives it value semantics: instances are equal exactly when
 * their counts match, hashCode follows count, and toString prints it, e.g. DeltaCounter(count=3).
 */
package app.metrics;

public final class DeltaCounter {
    public int count;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DeltaCounter)) return false;
        DeltaCounter other = (DeltaCounter) obj;
        return this.count == other.count;
    }

    @Override
    public final int hashCode() { return Integer.hashCode(this.count); }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DeltaCounter(count=");
        return sb.append(this.count).append(')').toString();
    }
}
