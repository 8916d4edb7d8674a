package app.export2;

import com.calrotix.app.domain.model.TreeRarity;

import y5.z_2;

/**
 * Redraws a rarity badge for a fixed rarity, passing on the flags it was built with.
 */
public final class RarityLambda implements L5.e_2 {
    public final int variant;
    public final TreeRarity rarity;
    public final int changedFlags;

    /**
     * Arguments come in the order rarity, flags, variant, which differs from the field order.
     */
    public RarityLambda(TreeRarity treeRarity, int i, int i2) {
        this.variant = i2;
        this.rarity = treeRarity;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        W.m_2 composer = (W.m_2) obj;
        int intValue = ((Integer) obj2).intValue();
        // Both variants draw the same badge in the same way.
        switch (i) {
            case 0:
                // Bit 0 is set on the flags before they go through W.d_2.h0.
                int updatedFlags = W.d_2.h0(this.changedFlags | 1);
                ForestScreenKt.RarityBadge(this.rarity, composer, updatedFlags);
                return z_2.a;
            default:
                int updatedFlags2 = W.d_2.h0(this.changedFlags | 1);
                ForestScreenKt.RarityBadge(this.rarity, composer, updatedFlags2);
                return z_2.a;
        }
    }
}
