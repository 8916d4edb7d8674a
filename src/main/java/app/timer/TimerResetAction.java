package app.timer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Hands a reset lambda (ClearHabitSuspend) to the engine and then calls onReset. Case 0 falls through to default, so
 * kind does not change behaviour.
 */
public final class TimerResetAction implements Function0 {
    public final FocusEngineViewModel owner;
    public final Function0 onReset;
    public final int kind;

    public TimerResetAction(FocusEngineViewModel engineHolder, Function0 function0, int i) {
        kind = i;
        owner = engineHolder;
        this.onReset = function0;
    }
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:

            default:
                PomodoroTimer engine = owner.getEngine();
                engine.submitSuspendLambda(new ClearHabitSuspend(engine, null));
                // onReset is called after engine.launch returns, in that order, on every
                // invocation.
                this.onReset.invoke();
                return Unit.INSTANCE;
        }
    }
}
