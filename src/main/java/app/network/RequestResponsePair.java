package app.network;

import app.http.y_2;

/**
 * Holds a request and the response received for it.
 */
public final class RequestResponsePair {
    public final y_2 request;
    public final NetworkResponse response;

    public RequestResponsePair(y_2 httpRequest, NetworkResponse networkResponse) {
        this.request = httpRequest;
        this.response = networkResponse;
    }
}
