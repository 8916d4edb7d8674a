package app.markdown;

import W.a0_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FloatSetterAction implements Function1 {
    public final int kind;
    public final a0_2 target;


    public FloatSetterAction(a0_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        // The argument must be a non-null Float. A null fails on unboxing before any kind is
        // checked.
        float floatValue = (Float) value;
        // All kinds call target.i with the same value.
        switch (this.kind) {
            case 0:
                this.target.i(floatValue);
                return Unit.INSTANCE;
            case 1:
                this.target.i(floatValue);
                return Unit.INSTANCE;
            default:
                this.target.i(floatValue);
                return Unit.INSTANCE;
        }
    }
}
