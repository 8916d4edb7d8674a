/*
 * Resume point for PomodoroTimer.applyPomodoroSettings, with fields for the owner timer, a
 * TimerUiState and a MutableStateFlow. On resume it records the result, sets label's top bit and
 * calls applyPomodoroSettings again with this object.
 */
package app.timer;

import java.io.IOException;

import org.json.JSONException;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncStateContinuation extends ContinuationImpl {

    public final PomodoroTimer host;

    public Object result;
    public int label;
    public PomodoroTimer owner;
    public TimerUiState state;
    public MutableStateFlow stateFlow;

    public SyncStateContinuation(PomodoroTimer host, ContinuationImpl $completion) {
        super($completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return host.applyPomodoroSettings(this);
    }
}
