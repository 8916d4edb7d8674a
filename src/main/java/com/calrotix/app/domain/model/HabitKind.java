package com.calrotix.app.domain.model;

import entries.EntryList;

import app.util2.AppHelpersKt;

/** Preset behaviors. */
public enum HabitKind {
    GENERIC, WATER, READING, SPORT, MEDITATION;

    /**
     * Built once from values() when the enum class initializes.
     */
    private static final EntryList entries = AppHelpersKt.enumEntries(values());

    public static EntryList getEntries() {
        return entries;
    }
}
