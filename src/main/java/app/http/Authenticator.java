package app.http;

public interface Authenticator {

    CommandWrapper authenticate(final AuthRoute request, final ScheduleContinuation response);

    /**
     * Interface fields are implicitly static and final, so this single instance is shared.
     */
    NoAuthenticator NO_AUTHENTICATOR = new NoAuthenticator();

}
