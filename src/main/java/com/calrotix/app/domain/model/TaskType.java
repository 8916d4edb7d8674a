/*
 * Enumerates four task types. CONTAINER is the one that holds subtasks, while CHECK, ACCUMULATE
 * and DEBT carry no extra data here.
 */
package com.calrotix.app.domain.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum TaskType {
    CHECK, ACCUMULATE, DEBT,
    /**
     * A container that holds subtasks.
     */
    CONTAINER;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
