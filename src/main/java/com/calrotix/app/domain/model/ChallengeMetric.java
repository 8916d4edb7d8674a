package com.calrotix.app.domain.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * What we count toward the goal.
 * - FOCUS_MINUTES — focused minutes.
 * - SESSIONS — number of completed trees.
 * - HABIT_DAYS — number of days with a habit completion.
 */
public enum ChallengeMetric {
    FOCUS_MINUTES,
    SESSIONS,
    HABIT_DAYS;

    /**
     * values() returns constants in declaration order, so reordering them changes the array passed
     * here.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
