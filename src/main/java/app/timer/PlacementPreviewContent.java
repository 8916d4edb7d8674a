/*
 * A recomposition lambda that redraws one of two composables with the stored modifier. Variant 0
 * draws BiometricCard and any other variant draws CloudsBackground. Both pass the stored changed
 * flags with the lowest bit forced on, after updateChangedFlags.
 */
package app.timer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import components.Composables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlacementPreviewContent implements Function2 {
    public final int variant;
    public final Modifier modifier;
    public final int changed;

    public PlacementPreviewContent(Modifier modifier, int changed, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // ORs in 1 so the lowest bit is always set before updateChangedFlags adjusts the
                // flags; for example, a stored value of 6 becomes 7.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Modifier modifier = this.modifier;
                Composables.BiometricCard(modifier, composer, iUpdateChangedFlags);
                break;
            default:
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Modifier modifier2 = this.modifier;
                Composables.CloudsBackground(modifier2, composer, iUpdateChangedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
