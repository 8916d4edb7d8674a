/*
 * A recomposition lambda that redraws TreeView.TreeIcon with the size, tree type, modifier, rarity
 * display flag, rarity, animation flag and plant skin it captured. Both variant branches make the
 * same call: they pass the stored defaults mask unchanged and the stored changed flags with the
 * lowest bit forced on through updateChangedFlags. It must be called with a Composer first and a
 * boxed Integer second, or the casts fail.
 */
package app.timer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.calrotix.app.domain.model.PlantSkin;
import com.calrotix.app.domain.model.TreeRarity;
import com.calrotix.app.domain.model.TreeType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TreeCardContent implements Function2 {
    public final int variant;
    public final float size;
    public final TreeType type;
    public final Modifier modifier;
    public final boolean showRarity;
    public final TreeRarity rarity;
    public final boolean animated;
    public final PlantSkin skin;
    public final int changed;
    public final int defaults;

    public TreeCardContent(float size, TreeType type, Modifier modifier, boolean showRarity, TreeRarity rarity, boolean animated, PlantSkin skin, int changed, int defaults, int variant) {
        this.variant = variant;
        this.size = size;
        this.type = type;
        this.modifier = modifier;
        this.showRarity = showRarity;
        this.rarity = rarity;
        this.animated = animated;
        this.skin = skin;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // For example, a stored changed of 0 reaches updateChangedFlags as 1 and a stored
                // 4 reaches it as 5; odd values pass through the OR unchanged.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Modifier modifier = this.modifier;
                TreeView.TreeIcon(this.size, this.type, modifier, this.showRarity, this.rarity, this.animated, this.skin, composer, iUpdateChangedFlags, this.defaults);
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Makes the same call as the first branch, but reads the modifier field directly
                // instead of through a local.
                TreeView.TreeIcon(this.size, this.type, this.modifier, this.showRarity, this.rarity, this.animated, this.skin, composer2, iUpdateChangedFlags2, this.defaults);
                break;
        }
        return Unit.INSTANCE;
    }
}
