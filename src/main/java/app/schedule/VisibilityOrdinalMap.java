/*
 * Builds a lookup from Visibility ordinal to switch case number once, when the class loads.
 */
package app.schedule;

import com.calrotix.app.domain.model.Visibility;

/** Maps Visibility ordinals to the case numbers of switches over Visibility. */
public abstract class VisibilityOrdinalMap {
    public static final int[] $SwitchMap$com$grove$app$domain$model$Visibility;

    static {
        // The array is sized to the enum at run time, so any ordinal without an entry below stays
        // 0.
        int[] mapping = new int[Visibility.values().length];
        // Each entry has its own catch, so a constant missing at run time leaves only its slot at
        // 0.
        try {
            mapping[Visibility.NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[Visibility.PRIVATE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[Visibility.SECRET.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$grove$app$domain$model$Visibility = mapping;
    }
}
