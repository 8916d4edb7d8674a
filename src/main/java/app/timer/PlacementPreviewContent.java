package app.timer;

import components.Composables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlacementPreviewContent implements Function2 {
    public final int variant;
    public final i0.q_2 modifier;
    public final int changed;

    public PlacementPreviewContent(i0.q_2 modifier, int changed, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Variant 0 draws BiometricCard. Any other value draws CloudsBackground.
        int i = this.variant;
        W.m_2 composer = (W.m_2) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // The lowest bit is always set on the stored flags before they are passed on.
                int iUpdateChangedFlags = W.d_2.h0(this.changed | 1);
                i0.q_2 modifier = this.modifier;
                Composables.BiometricCard(modifier, composer, iUpdateChangedFlags);
                break;
            default:
                int iUpdateChangedFlags2 = W.d_2.h0(this.changed | 1);
                i0.q_2 modifier2 = this.modifier;
                Composables.CloudsBackground(modifier2, composer, iUpdateChangedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
