package com.calrotix.app.domain.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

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

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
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
