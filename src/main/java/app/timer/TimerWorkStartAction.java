/*
 * Reads the current TimerUiState from a Compose MutableState at the moment of each call and
 * branches on getKind(). The engine is looked up through owner only on the non-WORK path, and a
 * StartWorkSuspend bound to that engine is handed to submitCommand.
 */
package app.timer;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Start action. During a work phase it only sets flag to true; otherwise it submits
 * StartWorkSuspend to the engine. Both kinds behave the same.
 */
public final class TimerWorkStartAction implements Function0 {
    /**
     * Must hold a TimerUiState: invoke casts its value without a check, so any other value throws
     * ClassCastException.
     */
    public final MutableState state;
    /**
     * Only ever set to true here, as a boxed Boolean in both branches; nothing in this class sets
     * it back to false.
     */
    public final MutableState flag;
    public final FocusEngineViewModel owner;
    public final int kind;

    public TimerWorkStartAction(FocusEngineViewModel engineHolder, MutableState mutableState, MutableState mutableState2, int i) {
        this.kind = i;
        this.owner = engineHolder;
        this.state = mutableState;
        this.flag = mutableState2;
    }
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                if (((TimerUiState) state.getValue()).getKind() == TimerPhase.WORK) {
                    this.flag.setValue(true);
                } else {
                    // getEngine is called on every non-WORK invoke, so the command goes to
                    // whatever engine owner returns at that moment.
                    PomodoroTimer engine = this.owner.getEngine();
                    engine.submitCommand(new StartWorkSuspend(engine, null));
                }
                return Unit.INSTANCE;
            default:
                if (((TimerUiState) state.getValue()).getKind() == TimerPhase.WORK) {
                    this.flag.setValue(Boolean.TRUE);
                } else {
                    PomodoroTimer engine = this.owner.getEngine();
                    engine.submitCommand(new StartWorkSuspend(engine, null));
                }
                return Unit.INSTANCE;

        }
    }
}
