package com.calrotix.app.domain.model;

import entries.EntryList;

import app.util2.AppHelpersKt;

public enum Visibility {
    /**
     * Visible to others.
     */
    NORMAL,
    /**
     * Hidden from others.
     */
    PRIVATE,
    /**
     * Hidden from others, like PRIVATE.
     */
    SECRET;

    private static final EntryList entries = AppHelpersKt.enumEntries(values());

    public static EntryList getEntries() {
        return entries;
    }

    /**
     * True for every visibility except NORMAL.
     */
    public final boolean getHiddenFromOthers() {
        // Compares by identity, so any constant added later other than NORMAL counts as hidden.
        return this != NORMAL;
    }
}
