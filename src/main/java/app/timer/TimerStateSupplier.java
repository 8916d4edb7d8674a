/*
 * Function0 that calls getProgress on the captured TimerUiState at every invoke; kind has no
 * effect, because every case returns that same value.
 */
package app.timer;

import kotlin.jvm.functions.Function0;

public final class TimerStateSupplier extends Object implements Function0 {
    public final TimerUiState state;
    public final int kind;

    public TimerStateSupplier(final TimerUiState state, int kind) {
        this.kind = kind;
        this.state = state;
    }
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
            default:
                return this.state.getProgress();
        }
    }
}
