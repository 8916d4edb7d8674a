/*
 * Receives the outcome of an asynchronous call: an IOException on failure, or the Response.
 */
package app.http;

import okhttp3.Call;
import okhttp3.Response;

import java.io.IOException;

public interface Callback {

    void onFailure(final Call call, final IOException ex_);

    void onResponse(final Response response);

}
