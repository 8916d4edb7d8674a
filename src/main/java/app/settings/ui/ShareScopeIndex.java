/*
 * Builds a table indexed by ShareScope ordinal once, when the class loads: 1 for NOBODY, 2 for
 * SUMMARY_ONLY, 3 for FULL.
 */
package app.settings.ui;

import com.calrotix.app.domain.model.ShareScope;

// Maps ShareScope ordinals to switch case labels.
public abstract class ShareScopeIndex {
    public static final int[] $SwitchMap$com$grove$app$domain$model$ShareScope;

    static {
        // Slots for constants not listed stay 0, a value no case label here uses.
        int[] ordinals = new int[ShareScope.values().length];
        try {
            // Each store sits in its own try, so a constant missing at runtime only leaves its
            // slot at 0 instead of failing class initialization.
            ordinals[ShareScope.NOBODY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ShareScope.SUMMARY_ONLY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ShareScope.FULL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$grove$app$domain$model$ShareScope = ordinals;
    }
}
