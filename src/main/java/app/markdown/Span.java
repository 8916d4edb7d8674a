/*
 * Value type for a hidden stretch of text, compared and hashed by its two offsets.
 */
package app.markdown;

/** A hidden range of the full text, from start (inclusive) to end (exclusive). */
public final class Span {
    public final int start;
    public final int end;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Span)) {
            return false;
        }
        Span span = (Span) obj;
        if (this.start != span.start) {
            return false;
        }
        if (this.end != span.end) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Start is weighted by 31, so Span(2, 5) hashes to 2 * 31 + 5 = 67.
        return Integer.hashCode(this.end) + (Integer.hashCode(this.start) * 31);
    }

    public final String toString() {
        // Prints with the Hidden label, for example Hidden(start=2, end=5).
        return "Hidden(start=" + this.start + ", end=" + this.end + ")";
    }

    /**
     * Offsets are stored as given. TextOffsetMap counts end - start of each span as hidden
     * characters.
     */
    public Span(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
