/*
 * Builds lookup tables, once, in a static initializer, that turn enum constants into small case
 * numbers. Each table is an int array as long as the enum's values() and indexed by ordinal(). A
 * listed constant gets a 1-based number, and every other slot stays 0. Code that branches on a
 * TreeType or TreeRarity can read table[value.ordinal()], so the numbers assigned here must keep
 * matching whatever case labels read them.
 */
package app.export2;

import app.daytime.TimeOfDay;

import com.calrotix.app.domain.model.TreeRarity;
import com.calrotix.app.domain.model.TreeType;

public abstract class TreeSwitchMaps {
    /**
     * Maps TreeType ordinals to case numbers 1 to 53, in the order of the assignments below.
     */
    public static final int[] $SwitchMap$com$grove$app$domain$model$TreeType;
    /**
     * Maps TreeRarity ordinals: LEGENDARY to 1, MYTHIC to 2 and COMMON to 3. Any other rarity
     * reads 0.
     */
    public static final int[] $SwitchMap$com$grove$app$domain$model$TreeRarity;

    static {
        // Sizing by values().length keeps every ordinal in bounds even if TreeType gains
        // constants. A constant with no assignment below reads 0, which matches none of the case
        // numbers assigned here.
        int[] typeMap = new int[TreeType.values().length];
        // Each assignment has its own try, so a constant missing from the TreeType loaded at
        // runtime throws NoSuchFieldError only for that entry. The error is swallowed, the slot
        // keeps 0, and the remaining entries are still filled.
        try {
            // Worked example: if PINE's ordinal is 4, typeMap[4] becomes 1, and
            // typeMap[PINE.ordinal()] then yields 1.
            typeMap[TreeType.PINE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.OAK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.MAPLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.SAKURA.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.BAMBOO.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.CACTUS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.FLOWER.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.BUSH.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.MUSHROOM.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            // The numbers follow assignment order, not ordinal order, so GOLDEN_TREE gets 10
            // whatever its ordinal is. Inserting an entry in the middle would shift every later
            // number by one, and every reader's case labels would need the same shift.
            typeMap[TreeType.GOLDEN_TREE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.WILLOW_GOLD.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.SUN_BLOOM.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.MOONFLOWER.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.RAINBOW_EUCALYPTUS.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.DRAGON_TREE.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.BAOBAB.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.WELWITSCHIA.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.SPRUCE.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.ROWAN.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.WILLOW.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.BIRCH.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.MAPLE_JAPANESE.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.OLIVE.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.FERN.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.LAVENDER.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.SUNFLOWER.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.SUCCULENT.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.MOSS_STONE.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.BONSAI.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.LINDEN.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.CHESTNUT.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.ASPEN.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.LARCH.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.APPLE.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.PEAR.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.MAGNOLIA.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.PEONY.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.CYCLAMEN.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.RHODODENDRON.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.POPPY.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.HYDRANGEA.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.HEATHER.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.IRIS.ordinal()] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.FOXGLOVE.ordinal()] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.ROSEMARY.ordinal()] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.BLUEBERRY.ordinal()] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.LILY_OF_THE_VALLEY.ordinal()] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.SAKURA_BLOOM.ordinal()] = 48;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.GINKGO.ordinal()] = 49;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.WISTERIA.ordinal()] = 50;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.MAPLE_CRIMSON.ordinal()] = 51;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TreeType.PROTEA.ordinal()] = 52;
        } catch (NoSuchFieldError e) {}
        try {
            // GLOW_MYCELIUM closes the list at 53. A TreeType added later needs its own entry here
            // to get a nonzero number.
            typeMap[TreeType.GLOW_MYCELIUM.ordinal()] = 53;
        } catch (NoSuchFieldError e) {}
        // The filled array is stored in the field only here. Because this runs in the static
        // initializer, other classes see it only after initialization completes.
        $SwitchMap$com$grove$app$domain$model$TreeType = typeMap;
        // Same scheme for TreeRarity, with a separate array sized by TreeRarity.values().length.
        int[] rarityMap = new int[TreeRarity.values().length];
        try {
            rarityMap[TreeRarity.LEGENDARY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            rarityMap[TreeRarity.MYTHIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            rarityMap[TreeRarity.COMMON.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$grove$app$domain$model$TreeRarity = rarityMap;
        int[] timeOfDayMap = new int[TimeOfDay.values().length];
        try {
            timeOfDayMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            TimeOfDay timeOfDay = TimeOfDay.DAWN;
            timeOfDayMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            TimeOfDay timeOfDay = TimeOfDay.DAWN;
            timeOfDayMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            TimeOfDay timeOfDay = TimeOfDay.DAWN;
            timeOfDayMap[3] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
