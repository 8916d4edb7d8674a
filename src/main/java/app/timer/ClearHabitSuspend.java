package app.timer;

import C5.d_2;

import E5.j;

import L5.c_2;

import y5.z_2;

/**
 * Clears the selected habit while the timer is not running.
 */
public final class ClearHabitSuspend extends j implements c_2 {

    public final PomodoroTimer host;

    public ClearHabitSuspend(PomodoroTimer host, d_2 $completion) {
        super(1, $completion);
        this.host = host;
    }

    @Override
    public final d_2 create(d_2 $completion) {
        return new ClearHabitSuspend(host, $completion);
    }

    @Override
    public final Object invoke(Object p1) {
        return (Object) ((ClearHabitSuspend) create((d_2) p1)).invokeSuspend(z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        W4.z_2.d1($result);
        PomodoroTimer timer = host;
        // Same guard as SelectHabitSuspend: a pending value or a running timer leaves the habit
        // untouched.
        if (timer.pending != null
                || ((TimerUiState) timer.state.getValue()).phase == TimerStatus.RUNNING) {
            return z_2.a;
        }
        // Cleared before resetToIdle runs, which is called with both flags true.
        timer.habitId = null;
        timer.resetToIdle(true, true);
        return z_2.a;
    }
}
