package com.calrotix.app.domain.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * What a friend is allowed to see about you. FULL shows everything, SUMMARY_ONLY only a
 * summary, NOBODY nothing.
 */
public enum ShareScope {
    /**
     * Declared from least to most shared, so compareTo ranks NOBODY lowest.
     */
    NOBODY, SUMMARY_ONLY, FULL;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
