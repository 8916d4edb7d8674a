package app.timer;

import java.io.IOException;
import java.time.LocalDateTime;

import org.json.JSONException;
import org.json.JSONObject;

import E5.c_2;

/**
 * Fields hold restoreState's parsed values across suspension points, so parsing resumes where it
 * paused.
 */
public final class ParseStateContinuation extends c_2 {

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

    public ParseStateContinuation(PomodoroTimer host, c_2 $completion) {
        super($completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) throws IOException, JSONException {
        this.result = result;
        // The sign bit marks a resume of this frame.
        this.label |= Integer.MIN_VALUE;
        return host.restoreState(this);
    }
}
