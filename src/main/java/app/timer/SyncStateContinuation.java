package app.timer;

import java.io.IOException;

import org.json.JSONException;

import a6.j0_2;

import E5.c_2;

public final class SyncStateContinuation extends c_2 {

    public final PomodoroTimer host;

    public Object result;
    public int label;
    public PomodoroTimer owner;
    public TimerUiState state;
    public j0_2 stateFlow;

    public SyncStateContinuation(PomodoroTimer host, c_2 $completion) {
        super($completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) throws IOException, JSONException {
        this.result = result;
        // The sign bit marks a resume of the saved frame rather than a new call.
        this.label |= Integer.MIN_VALUE;
        return PomodoroTimer.applyPomodoroSettings(host, this);
    }
}
