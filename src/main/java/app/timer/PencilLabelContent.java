package app.timer;

import com.calrotix.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PencilLabelContent implements Function2 {
    public final boolean showValue;
    public final int value;

    public PencilLabelContent(int value, boolean showValue) {
        this.showValue = showValue;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Renders the label text for a pencil-marked value or the "custom" string resource.
        W.m_2 composer = (W.m_2) obj;
        // When the low two bits of the second argument equal 2 and C() is true, P() is called and
        // nothing is drawn.
        if ((((Number) obj2).intValue() & 3) == 2) {
            W.q_2 composerImpl = (W.q_2) composer;
            if (composerImpl.C()) {
                composerImpl.P();
                return Unit.INSTANCE;
            }
        }
        W.q_2 composerImpl2 = (W.q_2) composer;
        // W and p(false) at 32 bracket the text choice and must stay paired.
        composerImpl2.W(1648883172);
        // Either the value with a pencil mark or the "custom" label
        String text = this.showValue ? B.N_2.m(new StringBuilder(), this.value, " ✎") : app.util.K_2.e0(composerImpl2, R.string.common_custom);
        composerImpl2.p(false);
        T.F5_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl2, 0, 0, 131070);
        return Unit.INSTANCE;
    }
}
