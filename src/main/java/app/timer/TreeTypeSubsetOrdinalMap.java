/*
 * Builds a second ordinal-to-number table over TreeType with its own numbering: 26 listed
 * constants get 1 to 26 in the order below, and every other constant, including any missing at run
 * time, reads as 0.
 */
package app.timer;

import com.calrotix.app.domain.model.TreeType;

public abstract class TreeTypeSubsetOrdinalMap {
    /**
     * Separate from TreeTypeOrdinalMap's field of the same name; the two tables give different
     * numbers for the same constant.
     */
    public static final int[] $SwitchMap$com$grove$app$domain$model$TreeType;

    static {
        // Sized to all of TreeType, so the ordinal of an unlisted constant such as BAMBOO is a
        // valid index and returns 0.
        int[] map = new int[TreeType.values().length];
        try {
            // OAK is 1 here but 2 in the full table; numbering follows this listing only.
            map[TreeType.OAK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.SAKURA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.MAPLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.ROWAN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.WILLOW.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.BIRCH.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.MAPLE_JAPANESE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.LINDEN.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.CHESTNUT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.LARCH.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.ASPEN.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.APPLE.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.PEAR.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.MAGNOLIA.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.GOLDEN_TREE.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.WILLOW_GOLD.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.SAKURA_BLOOM.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.GINKGO.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.WISTERIA.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.MAPLE_CRIMSON.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            // PINE comes late in this order and gets 21, though it is 1 in the full table.
            map[TreeType.PINE.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.SPRUCE.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.POPPY.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.SUNFLOWER.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.LAVENDER.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            // LILY_OF_THE_VALLEY takes the top number, 26, so values read here run from 0 to 26 as
            // built.
            map[TreeType.LILY_OF_THE_VALLEY.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        // Published only after all 26 assignments, each guarded on its own so that a missing
        // constant leaves just its slot at 0.
        $SwitchMap$com$grove$app$domain$model$TreeType = map;
    }
}
