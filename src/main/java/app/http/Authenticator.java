/*
 * Declares a hook that builds a follow-up Request from a Route and a Response, plus a shared
 * NoAuthenticator constant.
 */
package app.http;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public interface Authenticator {

    Request authenticate(final Route request, final Response response);

    NoAuthenticator NO_AUTHENTICATOR = new NoAuthenticator();

}
