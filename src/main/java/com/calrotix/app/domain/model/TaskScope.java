/*
 * Enumerates three task spans: DAY, WEEK and MONTH. Reordering them would change each ordinal().
 */
package com.calrotix.app.domain.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum TaskScope {
    DAY, WEEK, MONTH;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
