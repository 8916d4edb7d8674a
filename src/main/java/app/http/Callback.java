package app.http;

import net.jalvovia.dispatch.Call;

import java.io.IOException;

public interface Callback {

    /**
     * Receives the Call together with its IOException; onResponse receives the response instead.
     */
    void onFailure(final Call call, final IOException ex_);

    void onResponse(final ScheduleContinuation response);

}
