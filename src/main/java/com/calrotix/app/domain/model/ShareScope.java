package com.calrotix.app.domain.model;

import entries.EntryList;

import app.util2.AppHelpersKt;

/**
 * What a friend is allowed to see about you. FULL shows everything, SUMMARY_ONLY only a
 * summary, NOBODY nothing.
 */
public enum ShareScope {
    /**
     * Declared from least to most shared, so compareTo ranks NOBODY lowest.
     */
    NOBODY, SUMMARY_ONLY, FULL;

    private static final EntryList entries = AppHelpersKt.enumEntries(values());

    public static EntryList getEntries() {
        return entries;
    }
}
