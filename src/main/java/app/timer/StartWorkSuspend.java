package app.timer;

import C5.d_2;

import E5.j;

import L5.c_2;

import a6.j0_2;

import y5.z_2;

public final class StartWorkSuspend extends j implements c_2 {

    public final PomodoroTimer host;

    public StartWorkSuspend(PomodoroTimer host, d_2 $completion) {
        super(1, $completion);
        this.host = host;
    }

    @Override
    public final d_2 create(d_2 $completion) {
        return new StartWorkSuspend(host, $completion);
    }

    @Override
    public final Object invoke(Object p1) {
        return (Object) ((StartWorkSuspend) create((d_2) p1)).invokeSuspend(z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        W4.z_2.d1($result);

        PomodoroTimer timer = this.host;
        // Acts only while running, when the current kind is not WORK and nothing is pending;
        // otherwise this is a no-op.
        if (((TimerUiState) timer.state.getValue()).phase == TimerStatus.RUNNING) {
            j0_2 stateFlow = timer.state;
            if (((TimerUiState) stateFlow.getValue()).kind != TimerPhase.WORK
                && timer.pending == null) {
                // The work length comes from the settings as they are at this moment.
                timer.startPhase(TimerPhase.WORK, ((TimerUiState) stateFlow.getValue()).settings.getWorkMinutes());
            }
        }
        return z_2.a;
    }
}
