package com.calrotix.app.domain.model;

import entries.EntryList;

import app.util2.AppHelpersKt;

public enum TaskType {
    CHECK, ACCUMULATE, DEBT,
    /**
     * A container that holds subtasks.
     */
    CONTAINER;

    /**
     * Built from values(), so it includes CONTAINER with the other three.
     */
    private static final EntryList entries = AppHelpersKt.enumEntries(values());

    public static EntryList getEntries() {
        return entries;
    }
}
