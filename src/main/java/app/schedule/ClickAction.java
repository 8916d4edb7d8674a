/*
 * Wraps a one-argument action and an optional Integer as a no-argument callback, so a click
 * handler can pass a captured value to the action. The variant decides what happens when the value
 * is null.
 */
package app.schedule;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClickAction implements Function0 {
    public final int variant;
    public final Function1 action;
    public final Integer value;

    /**
     * Variant 0 passes the value through even when it is null. Any other variant skips the call
     * when the value is null.
     */
    public ClickAction(Integer value, Function1 action, int variant) {
        this.variant = variant;
        this.value = value;
        this.action = action;
    }

    /**
     * Defaults to variant 0, so the action always runs with the value, null included.
     */
    public ClickAction(Function1 action, Integer value) {
        this.variant = 0;
        this.action = action;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.action.invoke(this.value);
                return Unit.INSTANCE;
            // Variants 1 and above run the action only for a non-null value. With a null value
            // they return Unit without calling it.
            case 1:
                Integer value = this.value;
                if (value != null) {
                    this.action.invoke(value);
                    break;
                }
                break;
            default:
                Integer value2 = this.value;
                if (value2 != null) {
                    this.action.invoke(value2);
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
