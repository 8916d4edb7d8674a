/*
 * Suspend block that makes a habit the timer's selection: when the status is not RUNNING and
 * nothing is pending, it stores the habit's id and publishes a copied state carrying that habit.
 */
package app.timer;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

import com.calrotix.app.domain.model.Habit;

import kotlin.Unit;

/**
 * Switches the selected habit while the timer is not running.
 */
public final class SelectHabitSuspend extends SuspendLambda implements Function1<Object, Object> {

    public final PomodoroTimer owner;
    public final Habit habit;

    public SelectHabitSuspend(PomodoroTimer owner, Habit habit, Continuation $completion) {
        super(1, $completion);
        this.owner = owner;
        this.habit = habit;
    }

    @Override
    public final Continuation create(Continuation $completion) {
        return new SelectHabitSuspend(owner, habit, $completion);
    }

    @Override
    public final Object invoke(Object p1) {
        return (Object) ((SelectHabitSuspend) create((Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        PomodoroTimer timer = owner;
        // A running status or pending work makes the call a no-op, so the selection never changes
        // while the timer runs.
        if (((TimerUiState) timer.state.getValue()).getPhase() == TimerStatus.RUNNING
                || timer.pending != null) {
            return Unit.INSTANCE;
        }
        Habit habit = this.habit;
        timer.habitId = habit.getId();
        TimerUiState s = timer.state.getValue();
        // The copy keeps the storage, alarm, seconds, cycle, rarity, tree, skin and settings
        // values, but forces status IDLE, kind WORK and the boolean slot after remaining seconds
        // to false.
        timer.publishState(s.copy(s.isRestoring(), s.isSaving(), s.getStorageError(), s.getExactAlarmAvailable(),
            habit, TimerStatus.IDLE, TimerPhase.WORK, s.getTotalSeconds(), s.getRemainingSeconds(), false, s.getCompletedCycles(),
            s.getLastRarity(), s.getSessionTreeType(), s.getPlantSkin(), s.getSettings()));
        return Unit.INSTANCE;
    }
}
