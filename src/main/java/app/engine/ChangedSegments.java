/*
 * A DiffLine value holding a list of segments. Equality and hash follow that list, so two
 * instances match only when their lists hold equal elements in the same order.
 */
package app.engine;

import java.util.ArrayList;

public final class ChangedSegments implements DiffLine {

    public final ArrayList segments;

    public ChangedSegments(ArrayList arrayList) {
        // The list is stored by reference, not copied, so later changes to it change equals and
        // hashCode results.
        this.segments = arrayList;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ChangedSegments) && this.segments.equals(((ChangedSegments) obj).segments);
        }
        return true;
    }

    public final int hashCode() {
        return this.segments.hashCode();
    }

    public final String toString() {
        return "Changed(segments=" + this.segments + ")";
    }
}
