/*
 * Pairs each of the two UI styles, CLASSIC and AURORA, with the string resource that labels it.
 */
package com.calrotix.app.domain.model;

import com.calrotix.app.R;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/** Two UI styles — Classic and Aurora. */
public enum UiStyle {
    CLASSIC(R.string.style_classic),
    AURORA(R.string.style_aurora);

    /**
     * Holds an R.string id that callers resolve to localized text before display.
     */
    private final int labelRes;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }

    UiStyle(int labelRes) {
        this.labelRes = labelRes;
    }

    public final int getLabelRes() {
        return labelRes;
    }
}
