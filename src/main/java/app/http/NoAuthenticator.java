package app.http;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/** The authenticator that knows no credentials: it never retries a challenged request. */
public final class NoAuthenticator implements Authenticator {
    @Override
    public Request authenticate(final Route request, final Response response) {
        return null;
    }
}
