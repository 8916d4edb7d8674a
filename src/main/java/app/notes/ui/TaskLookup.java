/*
 * Finds the HabitRepository entry whose key equals a given name by walking HabitRepository.ENTRIES
 * in order.
 */
package app.notes.ui;

import app.enums.EnumEntryList;
import app.iteration.EntryIterator;

public final class TaskLookup {

    public static HabitRepository findByName(String name) {
        EnumEntryList entries = HabitRepository.ENTRIES;
        int result = 7;
        EntryIterator iterator = new EntryIterator(entries, result);
        while (iterator.hasNext()) {
            HabitRepository next = (HabitRepository) iterator.next();
            String key = ((HabitRepository) next).key;
            // The first match wins; a null or unmatched name yields null, while an entry with a
            // null key would throw.
            boolean result2 = key.equals(name);
            if (result2) {
                return next;
            }
        }
        return null;
    }

}
