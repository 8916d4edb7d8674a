package app.timer;

import com.calrotix.app.domain.model.AppSettings;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

/**
 * Replaces the pomodoro settings in the view model state with those from the given AppSettings.
 */
public final class PomodoroSettingsUpdater extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
    public final PomodoroTimer $viewModel;
    public final AppSettings $s;

    public PomodoroSettingsUpdater(PomodoroTimer pomodoroTimer, AppSettings appSettings, Continuation continuation) {
        super(1, continuation);
        this.$viewModel = pomodoroTimer;
        this.$s = appSettings;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return new PomodoroSettingsUpdater(this.$viewModel, this.$s, continuation);
    }

    @Override
    public final Object invoke(Continuation<? super Unit> continuation) {
        return ((PomodoroSettingsUpdater) create(continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure, so the state is left untouched.
        ResultKt.throwOnFailure(obj);
        a6.j0_2 state = this.$viewModel.state;
        // Copies the current UI state with only the pomodoro settings replaced
        TimerUiState updated = TimerUiState.copy$default((TimerUiState) state.getValue(), false, false, false, false, null, null, null, 0, 0, false, 0, null, null, null, this.$s.getPomodoro(), 16383);
        // The write happens right after the read with no suspension in between.
        state.k(null, updated);
        return Unit.INSTANCE;
    }
}
