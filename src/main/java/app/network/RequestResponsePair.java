/*
 * Pairs an OkHttp Request with a NetworkResponse in two final fields, both set once by the
 * constructor.
 */
package app.network;

import okhttp3.Request;

public final class RequestResponsePair {
    public final Request request;
    public final NetworkResponse response;

    public RequestResponsePair(Request httpRequest, NetworkResponse networkResponse) {
        this.request = httpRequest;
        this.response = networkResponse;
    }
}
