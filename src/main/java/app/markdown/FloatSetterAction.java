/*
 * Float callback that writes each value it receives into a MutableFloatState.
 */
package app.markdown;

import androidx.compose.runtime.MutableFloatState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FloatSetterAction implements Function1 {
    public final int kind;
    public final MutableFloatState target;


    /**
     * The constructor takes the target first and the kind second, which is the reverse of the
     * field order.
     */
    public FloatSetterAction(MutableFloatState target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        // This is an unboxing cast. A non-Float argument throws ClassCastException and a null
        // argument throws NullPointerException, both before the state is touched.
        float floatValue = (Float) value;
        // All kinds call target.setFloatValue with the same value.
        switch (this.kind) {
            case 0:
                this.target.setFloatValue(floatValue);
                return Unit.INSTANCE;
            case 1:
                this.target.setFloatValue(floatValue);
                return Unit.INSTANCE;
            default:
                this.target.setFloatValue(floatValue);
                return Unit.INSTANCE;
        }
    }
}
