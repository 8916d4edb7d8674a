/*
 * Ties each rarity tier to a string-resource label. The tiers are declared COMMON, LEGENDARY,
 * MYTHIC, so their ordinals run 0, 1, 2.
 */
package com.calrotix.app.domain.model;

import com.calrotix.app.R;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * Rarity tiers for catalog trees.
 */
public enum TreeRarity {
    COMMON(R.string.rarity_common),
    LEGENDARY(R.string.rarity_legendary),
    MYTHIC(R.string.rarity_mythic);

    /**
     * Holds an R.string id that callers turn into localized text at display time.
     */
    private final int labelRes;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }

    TreeRarity(int labelRes) {
        this.labelRes = labelRes;
    }

    public final int getLabelRes() {
        return labelRes;
    }
}
