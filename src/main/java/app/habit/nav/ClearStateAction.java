/*
 * Wraps a captured string, a callback and a Compose MutableState into a no-argument function. When
 * the value is non-null, the callback runs and the state is left alone; when it is null, the state
 * becomes null and the callback is skipped. The result is always Unit.
 */
package app.habit.nav;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Runs the action when a value is present, otherwise clears the state.
public final class ClearStateAction implements Function0 {
    public final Function0 $action;
    public final MutableState $state;
    public final String $value;
    /**
     * All four switch branches, including default, do the same thing, so the kind never changes
     * the outcome.
     */
    public final int kind;

    public ClearStateAction(String value, Function0 action, MutableState state, int i) {
        this.kind = i;
        this.$value = value;
        this.$action = action;
        this.$state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Any non-null string, whatever its contents, runs the action.
                if (this.$value != null) {
                    this.$action.invoke();
                } else {
                    this.$state.setValue(null);
                }
                return Unit.INSTANCE;
            case 1:
                if (this.$value != null) {
                    this.$action.invoke();
                } else {
                    this.$state.setValue(null);
                }
                return Unit.INSTANCE;
            case 2:
                if (this.$value != null) {
                    this.$action.invoke();
                } else {
                    this.$state.setValue(null);
                }
                return Unit.INSTANCE;
            default:
                if (this.$value != null) {
                    this.$action.invoke();
                } else {
                    this.$state.setValue(null);
                }
                return Unit.INSTANCE;
        }
    }
}
