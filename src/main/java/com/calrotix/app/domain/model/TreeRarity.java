package com.calrotix.app.domain.model;

import com.calrotix.app.R;

import entries.EntryList;

import app.util2.AppHelpersKt;

/**
 * Rarity tiers for catalog trees.
 */
public enum TreeRarity {
    /**
     * compareTo follows declaration order, COMMON < LEGENDARY < MYTHIC. labelRes holds a string
     * resource id for the tier's name.
     */
    COMMON(R.string.rarity_common),
    LEGENDARY(R.string.rarity_legendary),
    MYTHIC(R.string.rarity_mythic);

    private final int labelRes;

    private static final EntryList entries = AppHelpersKt.enumEntries(values());

    public static EntryList getEntries() {
        return entries;
    }

    TreeRarity(int labelRes) {
        this.labelRes = labelRes;
    }

    public final int getLabelRes() {
        return labelRes;
    }
}
