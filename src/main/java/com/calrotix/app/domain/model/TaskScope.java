package com.calrotix.app.domain.model;

import entries.EntryList;

import app.util2.AppHelpersKt;

public enum TaskScope {
    /**
     * Declared from shortest span to longest; compareTo follows that order.
     */
    DAY, WEEK, MONTH;

    private static final EntryList entries = AppHelpersKt.enumEntries(values());

    public static EntryList getEntries() {
        return entries;
    }
}
