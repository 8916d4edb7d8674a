package com.calrotix.app.domain.model;

import entries.EntryList;

import app.util2.AppHelpersKt;

/** The step a period is quantified in. */
public enum InterestPeriodUnit {
    DAY, MONTH, YEAR;

    /**
     * Created a single time from values(), following declaration order.
     */
    private static final EntryList entries = AppHelpersKt.enumEntries(values());

    public static EntryList getEntries() {
        return entries;
    }
}
