package app.timer;

import C5.d_2;

import E5.j;

import L5.c_2;

import com.calrotix.app.domain.model.Habit;

import y5.z_2;

/**
 * Switches the selected habit while the timer is not running.
 */
public final class SelectHabitSuspend extends j implements c_2 {

    public final PomodoroTimer owner;
    public final Habit habit;

    public SelectHabitSuspend(PomodoroTimer owner, Habit habit, d_2 $completion) {
        super(1, $completion);
        this.owner = owner;
        this.habit = habit;
    }

    @Override
    public final d_2 create(d_2 $completion) {
        return new SelectHabitSuspend(owner, habit, $completion);
    }

    @Override
    public final Object invoke(Object p1) {
        return (Object) ((SelectHabitSuspend) create((d_2) p1)).invokeSuspend(z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        W4.z_2.d1($result);
        PomodoroTimer timer = owner;
        // Ignored while running or while pending is non-null, so choosing a habit never changes a
        // session in progress.
        if (((TimerUiState) timer.state.getValue()).phase == TimerStatus.RUNNING
                || timer.pending != null) {
            return z_2.a;
        }
        Habit habit = this.habit;
        // habitId is set before publishing, so it already matches the state observers receive.
        timer.habitId = habit.getId();
        // Publishes the chosen habit with TimerStatus.IDLE and TimerPhase.WORK.
        timer.publishState(TimerUiState.copy((TimerUiState) timer.state.getValue(),
            false, false, false, false,
            habit, TimerStatus.IDLE, TimerPhase.WORK, 0, 0, false, 0,
            null, null, null, null, 32143));
        return z_2.a;
    }
}
