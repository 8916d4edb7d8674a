/*
 * Resume point for PomodoroTimer.restoreState, with fields for a JSONObject, three strings, a
 * LocalDateTime, a Boolean, two longs and an int that the call can keep across suspension.
 */
package app.timer;

import java.io.IOException;
import java.time.LocalDateTime;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ParseStateContinuation extends ContinuationImpl {

    public final PomodoroTimer host;

    public Object result;
    public int label;
    public PomodoroTimer owner;
    public JSONObject json;
    public String firstText;
    public String secondText;
    public LocalDateTime dateTime;
    public Boolean flag;
    public String thirdText;
    public long firstLong;
    public long secondLong;
    public int intValue;

    public ParseStateContinuation(PomodoroTimer host, ContinuationImpl $completion) {
        super($completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing with Integer.MIN_VALUE makes label negative whenever restoreState is re-entered
        // from here.
        this.label |= Integer.MIN_VALUE;
        return host.restoreState(this);
    }
}
