/*
 * Suspend block that switches a running PomodoroTimer into a WORK phase using the configured work
 * minutes; it leaves idle timers, timers already in WORK and timers with pending work unchanged.
 */
package app.timer;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;

public final class StartWorkSuspend extends SuspendLambda implements Function1<Object, Object> {

    public final PomodoroTimer host;

    public StartWorkSuspend(PomodoroTimer host, Continuation $completion) {
        super(1, $completion);
        this.host = host;
    }

    @Override
    public final Continuation create(Continuation $completion) {
        return new StartWorkSuspend(host, $completion);
    }

    @Override
    public final Object invoke(Object p1) {
        return (Object) ((StartWorkSuspend) create((Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);

        PomodoroTimer timer = this.host;
        if (((TimerUiState) timer.state.getValue()).getPhase() == TimerStatus.RUNNING) {
            MutableStateFlow stateFlow = timer.state;
            // Example: with status RUNNING, a kind other than WORK, pending null and workMinutes
            // 25, this calls startPhase(WORK, 25); kind WORK or a non-null pending skips the call.
            if (((TimerUiState) stateFlow.getValue()).getKind() != TimerPhase.WORK
                && timer.pending == null) {
                timer.startPhase(TimerPhase.WORK, ((TimerUiState) stateFlow.getValue()).getSettings().getWorkMinutes());
            }
        }
        return Unit.INSTANCE;
    }
}
