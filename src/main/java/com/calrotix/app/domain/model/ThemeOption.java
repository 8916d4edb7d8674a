/*
 * Maps each of the four selectable color themes to the string resource that names it.
 */
package com.calrotix.app.domain.model;

import com.calrotix.app.R;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/** Which color theme the app uses — Forest, Violet, Rose, or Amber. */
public enum ThemeOption {
    FOREST(R.string.theme_forest),
    VIOLET(R.string.theme_violet),
    ROSE(R.string.theme_rose),
    AMBER(R.string.theme_amber);

    /**
     * Stores a resource id rather than text, so the label is resolved for the current locale at
     * display time. getEntries lists the themes from FOREST to AMBER.
     */
    private final int labelRes;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }

    ThemeOption(int labelRes) {
        this.labelRes = labelRes;
    }

    public final int getLabelRes() {
        return labelRes;
    }
}
