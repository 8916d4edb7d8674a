package app.schedule;

import java.util.Comparator;

import app.grove.ui.ComposeUiHelpers;
import holders.ItemHolder;

/**
 * Orders by startMinute through compareNullable. Key 0 expects ItemHolder objects wrapping a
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
                return ComposeUiHelpers.compareNullable(((GridItem) ((ItemHolder) first).item).startMinute, ((GridItem) ((ItemHolder) second).item).startMinute);
            case 1:
                return ComposeUiHelpers.compareNullable(((BusyInterval) first).startMinute, ((BusyInterval) second).startMinute);
            default:
                return ComposeUiHelpers.compareNullable(((BusyInterval) first).startMinute, ((BusyInterval) second).startMinute);
        }
    }
}
