package com.calrotix.app.domain.model;

import entries.EntryList;

import app.util2.AppHelpersKt;

public enum Priority {
    /**
     * Declared from lowest to highest, so compareTo ranks NONE below HIGH.
     */
    NONE, LOW, MEDIUM, HIGH;

    private static final EntryList entries = AppHelpersKt.enumEntries(values());

    public static EntryList getEntries() {
        return entries;
    }
}
