/*
 * Suspend block that drops the chosen habit on a PomodoroTimer and resets the timer to idle, but
 * only when nothing is pending and the status is not RUNNING.
 */
package app.timer;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

/**
 * Clears the selected habit while the timer is not running.
 */
public final class ClearHabitSuspend extends SuspendLambda implements Function1<Object, Object> {

    public final PomodoroTimer host;

    public ClearHabitSuspend(PomodoroTimer host, Continuation $completion) {
        super(1, $completion);
        this.host = host;
    }

    @Override
    public final Continuation create(Continuation $completion) {
        return new ClearHabitSuspend(host, $completion);
    }

    @Override
    public final Object invoke(Object p1) {
        // Each call builds a fresh instance bound to the given continuation and runs its body at
        // once with Unit.
        return (Object) ((ClearHabitSuspend) create((Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        PomodoroTimer timer = host;
        // Pending work or a running status leaves habitId and the state untouched.
        if (timer.pending != null
                || ((TimerUiState) timer.state.getValue()).getPhase() == TimerStatus.RUNNING) {
            return Unit.INSTANCE;
        }
        timer.habitId = null;
        timer.resetToIdle(true, true);
        return Unit.INSTANCE;
    }
}
