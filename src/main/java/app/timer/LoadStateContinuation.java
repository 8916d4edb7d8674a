package app.timer;

import E5.c_2;

public final class LoadStateContinuation extends c_2 {

    public final PomodoroTimer host;
    public PomodoroTimer owner;
    public Object result;
    public int label;
    public TimerUiState state;

    public LoadStateContinuation(PomodoroTimer host, c_2 $completion) {
        super($completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit tells runTickLoop to reuse this frame and continue at the saved label.
        this.label |= Integer.MIN_VALUE;
        return PomodoroTimer.runTickLoop(host, this);
    }
}
