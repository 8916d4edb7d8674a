/*
 * Orders four priority levels from NONE to HIGH. ordinal() and compareTo follow this declaration
 * order.
 */
package com.calrotix.app.domain.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum Priority {
    NONE, LOW, MEDIUM, HIGH;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
