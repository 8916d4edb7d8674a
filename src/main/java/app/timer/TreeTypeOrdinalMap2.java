/*
 * Builds a lookup from each TreeType ordinal to a fixed case number from 1 to 53, so the number
 * for a constant depends on its name rather than on its position in the enum. The array is sized
 * to the enum's constants and filled once, when the class is first loaded. Each assignment sits in
 * its own try block, so a constant absent from the enum at run time leaves only its own slot
 * untouched instead of failing class initialization. Slots for constants not listed here keep
 * Java's default of 0, a value that no listed constant receives.
 */
package app.timer;

import com.calrotix.app.domain.model.TreeType;

public abstract class TreeTypeOrdinalMap2 {
    /**
     * Indexed by a TreeType ordinal; the entry it returns is that constant's case number, or 0
     * when the constant has none.
     */
    public static final int[] $SwitchMap$com$grove$app$domain$model$TreeType;

    static {
        // Sized by values().length at load time, so every ordinal of the running enum is a valid
        // index even if the enum holds more constants than are listed below.
        int[] iArr = new int[TreeType.values().length];
        try {
            // OAK gets case 1 wherever it sits in the enum; if OAK were the third constant,
            // iArr[2] would hold 1.
            iArr[TreeType.OAK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[TreeType.PINE.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[TreeType.MAPLE.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            iArr[TreeType.SAKURA.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            iArr[TreeType.BAMBOO.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            iArr[TreeType.CACTUS.ordinal()] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            iArr[TreeType.FLOWER.ordinal()] = 7;
        } catch (NoSuchFieldError e7) {
        }
        try {
            iArr[TreeType.BUSH.ordinal()] = 8;
        } catch (NoSuchFieldError e8) {
        }
        try {
            iArr[TreeType.MUSHROOM.ordinal()] = 9;
        } catch (NoSuchFieldError e9) {
        }
        try {
            // Case numbers follow the order of these assignments, so GOLDEN_TREE, the tenth entry,
            // maps to 10 whatever its ordinal is.
            iArr[TreeType.GOLDEN_TREE.ordinal()] = 10;
        } catch (NoSuchFieldError e10) {
        }
        try {
            iArr[TreeType.WILLOW_GOLD.ordinal()] = 11;
        } catch (NoSuchFieldError e11) {
        }
        try {
            iArr[TreeType.SUN_BLOOM.ordinal()] = 12;
        } catch (NoSuchFieldError e12) {
        }
        try {
            iArr[TreeType.MOONFLOWER.ordinal()] = 13;
        } catch (NoSuchFieldError e13) {
        }
        try {
            iArr[TreeType.RAINBOW_EUCALYPTUS.ordinal()] = 14;
        } catch (NoSuchFieldError e14) {
        }
        try {
            iArr[TreeType.DRAGON_TREE.ordinal()] = 15;
        } catch (NoSuchFieldError e15) {
        }
        try {
            iArr[TreeType.BAOBAB.ordinal()] = 16;
        } catch (NoSuchFieldError e16) {
        }
        try {
            iArr[TreeType.WELWITSCHIA.ordinal()] = 17;
        } catch (NoSuchFieldError e17) {
        }
        try {
            iArr[TreeType.SPRUCE.ordinal()] = 18;
        } catch (NoSuchFieldError e18) {
        }
        try {
            iArr[TreeType.ROWAN.ordinal()] = 19;
        } catch (NoSuchFieldError e19) {
        }
        try {
            iArr[TreeType.WILLOW.ordinal()] = 20;
        } catch (NoSuchFieldError e20) {
        }
        try {
            iArr[TreeType.BIRCH.ordinal()] = 21;
        } catch (NoSuchFieldError e21) {
        }
        try {
            // Constants with related names still get separate cases, because each is looked up by
            // its own name: MAPLE maps to 3 and MAPLE_JAPANESE to 22.
            iArr[TreeType.MAPLE_JAPANESE.ordinal()] = 22;
        } catch (NoSuchFieldError e22) {
        }
        try {
            iArr[TreeType.OLIVE.ordinal()] = 23;
        } catch (NoSuchFieldError e23) {
        }
        try {
            iArr[TreeType.FERN.ordinal()] = 24;
        } catch (NoSuchFieldError e24) {
        }
        try {
            iArr[TreeType.LAVENDER.ordinal()] = 25;
        } catch (NoSuchFieldError e25) {
        }
        try {
            iArr[TreeType.SUNFLOWER.ordinal()] = 26;
        } catch (NoSuchFieldError e26) {
        }
        try {
            iArr[TreeType.SUCCULENT.ordinal()] = 27;
        } catch (NoSuchFieldError e27) {
        }
        try {
            iArr[TreeType.MOSS_STONE.ordinal()] = 28;
        } catch (NoSuchFieldError e28) {
        }
        try {
            iArr[TreeType.BONSAI.ordinal()] = 29;
        } catch (NoSuchFieldError e29) {
        }
        try {
            iArr[TreeType.LINDEN.ordinal()] = 30;
        } catch (NoSuchFieldError e30) {
        }
        try {
            iArr[TreeType.CHESTNUT.ordinal()] = 31;
        } catch (NoSuchFieldError e31) {
        }
        try {
            iArr[TreeType.LARCH.ordinal()] = 32;
        } catch (NoSuchFieldError e32) {
        }
        try {
            iArr[TreeType.ASPEN.ordinal()] = 33;
        } catch (NoSuchFieldError e33) {
        }
        try {
            iArr[TreeType.APPLE.ordinal()] = 34;
        } catch (NoSuchFieldError e34) {
        }
        try {
            iArr[TreeType.PEAR.ordinal()] = 35;
        } catch (NoSuchFieldError e35) {
        }
        try {
            iArr[TreeType.MAGNOLIA.ordinal()] = 36;
        } catch (NoSuchFieldError e36) {
        }
        try {
            iArr[TreeType.RHODODENDRON.ordinal()] = 37;
        } catch (NoSuchFieldError e37) {
        }
        try {
            iArr[TreeType.HYDRANGEA.ordinal()] = 38;
        } catch (NoSuchFieldError e38) {
        }
        try {
            // The order of assignment fixes each number, not alphabetical order; HEATHER gets 39
            // because it is the thirty-ninth assignment.
            iArr[TreeType.HEATHER.ordinal()] = 39;
        } catch (NoSuchFieldError e39) {
        }
        try {
            iArr[TreeType.ROSEMARY.ordinal()] = 40;
        } catch (NoSuchFieldError e40) {
        }
        try {
            iArr[TreeType.BLUEBERRY.ordinal()] = 41;
        } catch (NoSuchFieldError e41) {
        }
        try {
            iArr[TreeType.IRIS.ordinal()] = 42;
        } catch (NoSuchFieldError e42) {
        }
        try {
            iArr[TreeType.PEONY.ordinal()] = 43;
        } catch (NoSuchFieldError e43) {
        }
        try {
            iArr[TreeType.POPPY.ordinal()] = 44;
        } catch (NoSuchFieldError e44) {
        }
        try {
            iArr[TreeType.FOXGLOVE.ordinal()] = 45;
        } catch (NoSuchFieldError e45) {
        }
        try {
            iArr[TreeType.LILY_OF_THE_VALLEY.ordinal()] = 46;
        } catch (NoSuchFieldError e46) {
        }
        try {
            iArr[TreeType.CYCLAMEN.ordinal()] = 47;
        } catch (NoSuchFieldError e47) {
        }
        try {
            // SAKURA_BLOOM is a constant distinct from SAKURA, so the two map to 48 and 4.
            iArr[TreeType.SAKURA_BLOOM.ordinal()] = 48;
        } catch (NoSuchFieldError e48) {
        }
        try {
            iArr[TreeType.GINKGO.ordinal()] = 49;
        } catch (NoSuchFieldError e49) {
        }
        try {
            iArr[TreeType.WISTERIA.ordinal()] = 50;
        } catch (NoSuchFieldError e50) {
        }
        try {
            iArr[TreeType.MAPLE_CRIMSON.ordinal()] = 51;
        } catch (NoSuchFieldError e51) {
        }
        try {
            iArr[TreeType.PROTEA.ordinal()] = 52;
        } catch (NoSuchFieldError e52) {
        }
        try {
            // GLOW_MYCELIUM is the last mapping, so 53 is the largest case number. A constant
            // missing at run time leaves a 0 gap in its slot rather than shifting the later
            // numbers.
            iArr[TreeType.GLOW_MYCELIUM.ordinal()] = 53;
        } catch (NoSuchFieldError e53) {
        }
        // The final field is set exactly once, here, after every entry has been attempted, so it
        // always refers to this one array.
        $SwitchMap$com$grove$app$domain$model$TreeType = iArr;
    }
}
