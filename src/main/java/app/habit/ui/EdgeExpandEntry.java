/*
 * A timeline row marking the earlier or the later edge of the list. Its key is fixed from the flag
 * when it is built.
 */
package app.habit.ui;

public final class EdgeExpandEntry extends TimelineEntry {
    public final boolean earlier;
    public final String key;

    public EdgeExpandEntry(boolean earlier) {
        this.earlier = earlier;
        key = earlier ? "edge-earlier" : "edge-later";
    }

    @Override
    public final String key() {
        return key;
    }

    /**
     * Equality uses only the flag. The key is derived from the same flag, so equal entries always
     * share a key.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EdgeExpandEntry)) {
            return false;
        }
        EdgeExpandEntry other = (EdgeExpandEntry) obj;
        return earlier == other.earlier;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(earlier);
    }

    @Override
    public final String toString() {
        return new StringBuilder("EdgeExpand(earlier=").append(earlier).append(")").toString();
    }
}
