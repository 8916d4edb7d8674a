/*
 * Maps each TreeRarity ordinal to a small case number, MYTHIC to 1 and LEGENDARY to 2, leaving
 * every other rarity at 0 for use in a switch.
 */
package screens;

import com.calrotix.app.domain.model.TreeRarity;

public abstract class TreeRarityMapping {
    public static final int[] $SwitchMap$com$grove$app$domain$model$TreeRarity;

    static {
        int[] mapping = new int[TreeRarity.values().length];
        try {
            // Each entry is set in its own try block, so an enum without that constant leaves the
            // slot at 0 instead of failing the static initialiser.
            mapping[TreeRarity.MYTHIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // Constant not present at runtime.
        }
        try {
            mapping[TreeRarity.LEGENDARY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // Constant not present at runtime.
        }
        $SwitchMap$com$grove$app$domain$model$TreeRarity = mapping;
    }
}
