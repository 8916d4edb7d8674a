package app.schedule;

import java.util.Comparator;

import kotlin.collections.IndexedValue;
import kotlin.comparisons.ComparisonsKt;

/**
 * Orders by startMinute through compareNullable. Key 0 expects IndexedValue objects wrapping a
 * GridItem. Every other key expects BusyInterval, and any other type throws ClassCastException.
 */
public final class SortOrderComparator implements Comparator {
    public final int sortKey;

    public SortOrderComparator(int sortKey) {
        this.sortKey = sortKey;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.sortKey) {
            case 0:
                return ComparisonsKt.compareValues(((GridItem) ((IndexedValue) first).getValue()).getStartMinute(), ((GridItem) ((IndexedValue) second).getValue()).getStartMinute());
            case 1:
                return ComparisonsKt.compareValues(((BusyInterval) first).getStartMinute(), ((BusyInterval) second).getStartMinute());
            default:
                return ComparisonsKt.compareValues(((BusyInterval) first).getStartMinute(), ((BusyInterval) second).getStartMinute());
        }
    }
}
