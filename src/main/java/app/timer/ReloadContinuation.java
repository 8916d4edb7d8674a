/*
 * Resume point for PomodoroTimer.checkExpired: on resume it saves the result, sets label's top bit
 * and calls checkExpired again, passing this same object back in.
 */
package app.timer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReloadContinuation extends ContinuationImpl {

    public final PomodoroTimer host;

    public Object result;
    public int label;
    public PomodoroTimer owner;

    public ReloadContinuation(PomodoroTimer host, ContinuationImpl $completion) {
        super($completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return host.checkExpired(this);
    }
}
