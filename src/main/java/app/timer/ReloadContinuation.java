package app.timer;

import E5.c_2;

public final class ReloadContinuation extends c_2 {

    public final PomodoroTimer host;

    public Object result;
    public int label;
    public PomodoroTimer owner;

    public ReloadContinuation(PomodoroTimer host, c_2 $completion) {
        super($completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit makes checkExpired resume at the saved label.
        this.label |= Integer.MIN_VALUE;
        return host.checkExpired(this);
    }
}
