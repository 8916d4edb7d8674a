package com.calrotix.app.domain.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/** The step a period is quantified in. */
public enum InterestPeriodUnit {
    DAY, MONTH, YEAR;

    /**
     * Created a single time from values(), following declaration order.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
