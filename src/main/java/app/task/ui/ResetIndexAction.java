/*
 * No-argument callback that stores a fixed int into a MutableState and resets a float state to 0.
 * Both modes do the same.
 */
package app.task.ui;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetIndexAction implements Function0 {
    public final int mode;
    public final int value;
    public final MutableState valueState;
    public final MutableFloatState floatState;

    public ResetIndexAction(int value, MutableState valueState, MutableFloatState floatState, int mode) {
        this.mode = mode;
        this.value = value;
        this.valueState = valueState;
        this.floatState = floatState;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                // The int is boxed to Integer before writing, so readers of valueState must expect
                // Integer. Example: value 3 leaves valueState at 3 and floatState at 0.0.
                Integer val = value;
                valueState.setValue(val);
                floatState.setFloatValue(0.0f);
                return Unit.INSTANCE;
            }
            default: {
                Integer val = value;
                valueState.setValue(val);
                floatState.setFloatValue(0.0f);
                return Unit.INSTANCE;
            }
        }
    }
}
