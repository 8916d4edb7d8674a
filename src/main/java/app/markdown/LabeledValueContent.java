/*
 * Replays a LabeledSlider call with a stored label, value range and change callback whenever
 * Compose invokes this lambda with a Composer.
 */
package app.markdown;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.components.LabeledSliderKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LabeledValueContent implements Function2 {
    public final String label;
    /**
     * minValue and maxValue are passed straight through, and nothing here compares them.
     */
    public final float minValue;
    public final float maxValue;
    public final Function1 onValueChange;
    /**
     * Changed-flags of the captured call. invoke ORs this with 1 before updateChangedFlags, so 0
     * becomes 1.
     */
    public final int changedFlags;


    public LabeledValueContent(String label, float minValue, float maxValue, Function1 onValueChange, int changedFlags) {
        this.label = label;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.onValueChange = onValueChange;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        // Only the composer argument is used. The changed argument is cast to Integer and then
        // dropped.
        Composer composer = (Composer) obj;
        ((Integer) changed).getClass();
        LabeledSliderKt.LabeledSlider(
                this.label, this.minValue, this.maxValue, this.onValueChange,
                composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
