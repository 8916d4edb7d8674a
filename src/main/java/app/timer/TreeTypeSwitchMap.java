/*
 * Builds, once at class initialization, a table that turns a TreeType into a case number. The
 * array is indexed by a constant's ordinal and holds 1 for LINDEN, 2 for CHESTNUT and so on, up to
 * 53 for MUSHROOM. A switch over tree types can then branch on these fixed numbers rather than on
 * ordinals. Each assignment is guarded separately, so a constant missing from the TreeType loaded
 * at run time is skipped without stopping the rest.
 */
package app.timer;

import com.calrotix.app.domain.model.TreeType;

/** Maps each TreeType ordinal to its case index in switches over tree types. */
public
abstract class TreeTypeSwitchMap {
    /**
     * Its length equals TreeType.values().length. Any constant not assigned below maps to 0, which
     * matches none of cases 1 to 53.
     */
    public static final int[] $SwitchMap$com$grove$app$domain$model$TreeType;

    static {
        // The array is sized from values() at run time rather than a fixed 53, so every ordinal
        // stays in bounds. For example, with 60 constants the array has 60 slots, and the 7
        // unlisted ones stay 0.
        int[] ordinals = new int[TreeType.values().length];
        // NoSuchFieldError is raised when the running TreeType lacks the named constant. Catching
        // it per entry leaves that slot at 0 and still lets the other 52 entries be filled.
        try {
            // Example: if LINDEN's ordinal were 4, ordinals[4] would become 1, so a lookup for
            // LINDEN yields case 1 wherever LINDEN sits in the enum.
            ordinals[TreeType.LINDEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.CHESTNUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.LARCH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.ASPEN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.APPLE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.PEAR.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.MAGNOLIA.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.RHODODENDRON.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.HYDRANGEA.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.HEATHER.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.ROSEMARY.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.BLUEBERRY.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.IRIS.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.PEONY.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.POPPY.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.FOXGLOVE.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.LILY_OF_THE_VALLEY.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.CYCLAMEN.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            // Case numbers follow this listing order, not TreeType's declaration order; PINE gets
            // 19 whatever its ordinal is.
            ordinals[TreeType.PINE.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.SPRUCE.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.BONSAI.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.BAMBOO.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.OLIVE.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.CACTUS.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.FLOWER.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.LAVENDER.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.SUNFLOWER.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.SUCCULENT.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.PROTEA.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.SUN_BLOOM.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.MOONFLOWER.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.DRAGON_TREE.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.BAOBAB.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.WELWITSCHIA.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.MOSS_STONE.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.RAINBOW_EUCALYPTUS.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.GLOW_MYCELIUM.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.SAKURA.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.SAKURA_BLOOM.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.WISTERIA.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.BIRCH.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.WILLOW.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.WILLOW_GOLD.ordinal()] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.GINKGO.ordinal()] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.ROWAN.ordinal()] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.OAK.ordinal()] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.FERN.ordinal()] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.GOLDEN_TREE.ordinal()] = 48;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.MAPLE.ordinal()] = 49;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.BUSH.ordinal()] = 50;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.MAPLE_JAPANESE.ordinal()] = 51;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.MAPLE_CRIMSON.ordinal()] = 52;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TreeType.MUSHROOM.ordinal()] = 53;
        } catch (NoSuchFieldError e) {}
        // The field is assigned only after all 53 entries have been tried. Class initialization
        // completes before other threads can read the field, so they see the filled array.
        $SwitchMap$com$grove$app$domain$model$TreeType = ordinals;
    }
}
