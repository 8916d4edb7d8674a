/*
 * A one-argument coroutine body that replaces the pomodoro settings inside the view model's timer
 * UI state with those from a captured AppSettings object. create rebuilds it around a new
 * continuation with the same view model and settings. invoke builds one and runs invokeSuspend,
 * which completes in one step without suspending. Every other field of the state is carried over
 * from the value read at the start.
 */
package app.timer;

import com.calrotix.app.domain.model.AppSettings;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class PomodoroSettingsUpdater extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
    public final PomodoroTimer $viewModel;
    public final AppSettings $s;

    public PomodoroSettingsUpdater(PomodoroTimer pomodoroTimer, AppSettings appSettings, Continuation continuation) {
        super(1, continuation);
        this.$viewModel = pomodoroTimer;
        this.$s = appSettings;
    }

    @Override
    public final Continuation create(Continuation<?> continuation) {
        return new PomodoroSettingsUpdater(this.$viewModel, this.$s, continuation);
    }

    @Override
    public final Object invoke(Continuation<? super Unit> continuation) {
        return ((PomodoroSettingsUpdater) create(continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure result, this rethrows it before the state is
        // read or written.
        ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.flow.MutableStateFlow<TimerUiState> state = this.$viewModel.state;
        // Copies the current UI state with only the pomodoro settings replaced
        TimerUiState s = state.getValue();
        TimerUiState updated = s.copy(s.isRestoring(), s.isSaving(), s.getStorageError(), s.getExactAlarmAvailable(), s.getHabit(), s.getPhase(), s.getKind(), s.getTotalSeconds(), s.getRemainingSeconds(), s.isPaused(), s.getCompletedCycles(), s.getLastRarity(), s.getSessionTreeType(), s.getPlantSkin(), this.$s.getPomodoro());
        state.setValue(updated);
        return Unit.INSTANCE;
    }
}
