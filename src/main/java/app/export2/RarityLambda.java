/*
 * Redraws RarityBadge for the TreeRarity captured at construction. It uses the stored flags with
 * bit 0 set, passed through RecomposeScopeImplKt.updateChangedFlags. Both switch branches make the
 * same call, so the variant value does not change what is drawn.
 */
package app.export2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.calrotix.app.domain.model.TreeRarity;


public final class RarityLambda implements Function2 {
    public final int variant;
    public final TreeRarity rarity;
    public final int changedFlags;

    /**
     * The second argument is the flags and the third is the variant, which is not the order of the
     * fields.
     */
    public RarityLambda(TreeRarity treeRarity, int i, int i2) {
        this.variant = i2;
        this.rarity = treeRarity;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Bit 0 is set on the flags before they go through updateChangedFlags.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ForestScreenKt.RarityBadge(this.rarity, composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ForestScreenKt.RarityBadge(this.rarity, composer, updatedFlags2);
                return Unit.INSTANCE;
        }
    }
}
