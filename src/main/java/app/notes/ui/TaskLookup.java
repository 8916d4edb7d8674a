/*
 * Finds the NoteTemplate entry whose id equals a given name by walking NoteTemplate's entries in
 * order.
 */
package app.notes.ui;

import java.util.Iterator;
import kotlin.enums.EnumEntries;

public final class TaskLookup {

    public static NoteTemplate findByName(String name) {
        EnumEntries entries = NoteTemplate.getEntries();
        int result = 7;
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            NoteTemplate next = (NoteTemplate) iterator.next();
            String key = ((NoteTemplate) next).getId();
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
