/*
 * Resume point for TickLoopKt.runTickLoop: on resume it stores the result, sets label's top bit
 * (label 1 becomes -2147483647) and re-enters runTickLoop with this same object.
 */
package app.timer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadStateContinuation extends ContinuationImpl {

    public final PomodoroTimer host;
    public PomodoroTimer owner;
    public Object result;
    public int label;
    public TimerUiState state;

    public LoadStateContinuation(PomodoroTimer host, ContinuationImpl $completion) {
        super($completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return TickLoopKt.runTickLoop(host, this);
    }
}
