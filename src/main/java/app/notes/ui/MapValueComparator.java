/*
 * Comparator for Map.Entry objects with Comparable values; it passes the second entry's value
 * first to compareValues.
 */
package app.notes.ui;

import kotlin.comparisons.ComparisonsKt;
import java.util.Comparator;
import java.util.Map;

// Orders map entries by their values in reverse.
public final class MapValueComparator implements java.util.Comparator {
    
    @java.lang.Override()
    public final int compare(java.lang.Object first, java.lang.Object second) {
        // compareValues ranks null below any value, so with the swap, null-valued entries go last.
        // For example, values 5, null and 9 sort as 9, 5, null, and a non-entry argument throws
        // ClassCastException.
        return ComparisonsKt.compareValues((Comparable) ((Map.Entry) second).getValue(), (Comparable) ((Map.Entry) first).getValue());
    }
}
