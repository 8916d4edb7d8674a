/*
 * Builds, once at class initialisation, a table from each TreeType's ordinal to a fixed case
 * number. The 53 listed constants get 1 to 53 in the order they appear here, and every other slot
 * holds 0. Each lookup sits in its own try block, so a constant missing from the TreeType loaded
 * at run time costs only its own slot. A reader indexes the table by t.ordinal() and branches on
 * the number it finds.
 */
package app.timer;

import com.calrotix.app.domain.model.TreeType;

public abstract class TreeTypeOrdinalMap {
    /**
     * Shared, public and mutable: writing into this array would change the answer for every
     * reader.
     */
    public static final int[] $SwitchMap$com$grove$app$domain$model$TreeType;

    static {
        // Sized from values().length, so every ordinal is a valid index and constants present in
        // TreeType but not listed below read as 0.
        int[] map = new int[TreeType.values().length];
        // Catching NoSuchFieldError leaves this slot at 0 and lets the remaining assignments run
        // instead of failing class initialisation.
        try {
            // Example: if PINE's ordinal were 0, map[0] would become 1; the stored numbers depend
            // only on the listing order here, not on ordinals.
            map[TreeType.PINE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.OAK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.SAKURA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.BAMBOO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            // CACTUS gets 5 here but is not listed in TreeTypeSubsetOrdinalMap, where its slot
            // stays 0.
            map[TreeType.CACTUS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.MAPLE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.FLOWER.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.BUSH.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.MUSHROOM.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            // GOLDEN_TREE gets 10 here and 15 in TreeTypeSubsetOrdinalMap, so numbers from the two
            // tables are not interchangeable.
            map[TreeType.GOLDEN_TREE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.WILLOW_GOLD.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.SUN_BLOOM.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.MOONFLOWER.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.RAINBOW_EUCALYPTUS.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.DRAGON_TREE.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.BAOBAB.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.WELWITSCHIA.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.SPRUCE.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.ROWAN.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.WILLOW.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.BIRCH.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            // MAPLE_JAPANESE is a separate constant from MAPLE and MAPLE_CRIMSON, with its own
            // number 22 against their 6 and 51.
            map[TreeType.MAPLE_JAPANESE.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.OLIVE.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.FERN.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.LAVENDER.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.SUNFLOWER.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.SUCCULENT.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.MOSS_STONE.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.BONSAI.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.LINDEN.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.CHESTNUT.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.LARCH.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.ASPEN.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.APPLE.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.PEAR.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.MAGNOLIA.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.RHODODENDRON.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.HYDRANGEA.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.HEATHER.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.ROSEMARY.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.BLUEBERRY.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.IRIS.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.PEONY.ordinal()] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.POPPY.ordinal()] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.FOXGLOVE.ordinal()] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.LILY_OF_THE_VALLEY.ordinal()] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.CYCLAMEN.ordinal()] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            // SAKURA_BLOOM, numbered 48, is likewise distinct from SAKURA's 3.
            map[TreeType.SAKURA_BLOOM.ordinal()] = 48;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.GINKGO.ordinal()] = 49;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.WISTERIA.ordinal()] = 50;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.MAPLE_CRIMSON.ordinal()] = 51;
        } catch (NoSuchFieldError e) {}
        try {
            map[TreeType.PROTEA.ordinal()] = 52;
        } catch (NoSuchFieldError e) {}
        try {
            // GLOW_MYCELIUM takes the highest number, so as built the table holds only values from
            // 0 to 53.
            map[TreeType.GLOW_MYCELIUM.ordinal()] = 53;
        } catch (NoSuchFieldError e) {}
        // The field is assigned only after every slot is filled, so no reader sees a partly built
        // table.
        $SwitchMap$com$grove$app$domain$model$TreeType = map;
    }
}
