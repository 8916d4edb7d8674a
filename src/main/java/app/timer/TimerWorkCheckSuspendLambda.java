/*
 * Suspend lambda taking no extra argument. It starts a work phase on a PomodoroTimer whose phase
 * is not RUNNING and whose pending field is null. It finishes without suspending: it checks the
 * state, resets the SoundEngine from meditationEngine, starts WORK with the configured work
 * minutes and returns Unit.
 */
package app.timer;

import app.sound.SoundEngine;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class TimerWorkCheckSuspendLambda extends SuspendLambda implements Function1<Object, Object> {

    public final PomodoroTimer viewModel;

    public TimerWorkCheckSuspendLambda(final PomodoroTimer pomodoroTimer, final Continuation continuation) {
        super(1, continuation);
        viewModel = pomodoroTimer;
    }

    @Override
    public final Continuation create(final Continuation<?> continuation) {
        // Builds a fresh copy bound to the same timer, so each invoke runs the body on its own
        // instance.
        return new TimerWorkCheckSuspendLambda(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(final Object o) {
        // Routes the given Continuation through create and starts the body with Unit as the
        // initial result.
        return ((TimerWorkCheckSuspendLambda) this.create((Continuation<?>) o)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result before any timer state is read or changed.
        ResultKt.throwOnFailure(o);
        final PomodoroTimer pomodoroTimer = this.viewModel;
        // Starts a work phase only when the timer is idle and nothing is pending.
        if (pomodoroTimer.state.getValue().getPhase() != TimerStatus.RUNNING && pomodoroTimer.pending == null) {
            // meditationEngine.get() yields an Object that is cast to SoundEngine, and its reset
            // runs before the phase starts.
            Object o2 = pomodoroTimer.meditationEngine.get();
            ((SoundEngine) o2).reset();
            // workMinutes is read from the current settings at the moment this runs, not when the
            // lambda was created.
            pomodoroTimer.startPhase(TimerPhase.WORK, pomodoroTimer.state.getValue().getSettings().getWorkMinutes());
        }
        return Unit.INSTANCE;
    }
}
