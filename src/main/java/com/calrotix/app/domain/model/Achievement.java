/*
 * Defines the fixed set of achievements, each holding an emoji plus string-resource ids for a
 * title and a description that callers resolve at display time. The entries list wraps values()
 * once, so callers iterate all nine in a stable order.
 */
package com.calrotix.app.domain.model;

import com.calrotix.app.R;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum Achievement {
    FIRST_TREE("🌱", R.string.ach_first_tree, R.string.ach_first_tree_d),
    SOLO_7("🗓", R.string.ach_solo7, R.string.ach_solo7_d),
    SOLO_30("📅", R.string.ach_solo30, R.string.ach_solo30_d),
    FOCUS_10H("⏳", R.string.ach_focus10, R.string.ach_focus10_d),
    FOCUS_50H("⌛", R.string.ach_focus50, R.string.ach_focus50_d),
    FOREST_50("🌳", R.string.ach_forest50, R.string.ach_forest50_d),
    BET_WIN_1("🤝", R.string.ach_bet1, R.string.ach_bet1_d),
    BET_WIN_10("🏆", R.string.ach_bet10, R.string.ach_bet10_d),
    GROUP_WIN_5("👥", R.string.ach_group5, R.string.ach_group5_d);

    private final String emoji;
    private final int titleRes;
    private final int descRes;

    /**
     * Built once at class load from values(), so the order is the declaration order: FIRST_TREE
     * first and GROUP_WIN_5 last.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }

    Achievement(String emoji, int titleRes, int descRes) {
        this.emoji = emoji;
        this.titleRes = titleRes;
        this.descRes = descRes;
    }

    public final int getDescRes() {
        return descRes;
    }

    public final String getEmoji() {
        return emoji;
    }

    public final int getTitleRes() {
        return titleRes;
    }
}
