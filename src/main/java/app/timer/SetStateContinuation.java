/*
 * Resume point for PomodoroTimer.completeSession, holding a flag and a TimerUiState; on resume it
 * re-enters completeSession with false as the first argument, whatever the flag field holds.
 */
package app.timer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetStateContinuation extends ContinuationImpl {

    public final PomodoroTimer host;

    public Object result;
    public int label;
    public PomodoroTimer owner;
    public boolean flag;
    public TimerUiState state;

    public SetStateContinuation(PomodoroTimer host, ContinuationImpl completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return host.completeSession(false, this);
    }
}
