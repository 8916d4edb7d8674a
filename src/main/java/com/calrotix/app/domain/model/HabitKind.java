/*
 * Enumerates five preset habit kinds, GENERIC through MEDITATION, and getEntries returns them in
 * declaration order.
 */
package com.calrotix.app.domain.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/** Preset behaviors. */
public enum HabitKind {
    GENERIC, WATER, READING, SPORT, MEDITATION;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
