/*
 * Lists twelve preset habit colors, each storing a packed ARGB color value as a long.
 */
package com.calrotix.app.domain.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum HabitColor {
    SAGE(0xFF8FBC8FL),
    MOSS(0xFF6B8E5AL),
    TERRACOTTA(0xFFCC7357L),
    SAND(0xFFD9B98CL),
    LAVENDER(0xFFA59ACDL),
    SKY(0xFF7FA8C9L),
    ROSE(0xFFC98B9BL),
    PLUM(0xFF8E6C88L),
    OCEAN(0xFF5B8A8AL),
    AMBER(0xFFD9A441L),
    CLAY(0xFFB07156L),
    STONE(0xFF8C8C8CL);

    /**
     * Each value starts with 0xFF, so alpha is fully opaque. A long is needed because a value such
     * as 0xFF8FBC8F exceeds Integer.MAX_VALUE.
     */
    private final long hex;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }

    HabitColor(long hex) {
        this.hex = hex;
    }

    public final long getHex() {
        return hex;
    }
}
