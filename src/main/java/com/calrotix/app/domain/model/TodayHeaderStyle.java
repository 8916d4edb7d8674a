/*
 * Pairs each Today header variant with a string-resource label. getEntries yields the four
 * variants in declaration order, with STANDARD first.
 */
package com.calrotix.app.domain.model;

import com.calrotix.app.R;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * Which variant of the "Today" header the app shows.
 */
public enum TodayHeaderStyle {
    STANDARD(R.string.header_style_standard),
    BETA(R.string.header_style_beta),
    FOX(R.string.header_style_fox),
    PROGRESS(R.string.header_style_progress);

    /**
     * Holds an R.string id, so callers must resolve it through the app's resources before showing
     * it.
     */
    private final int labelRes;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }

    TodayHeaderStyle(int labelRes) {
        this.labelRes = labelRes;
    }

    public final int getLabelRes() {
        return labelRes;
    }
}
