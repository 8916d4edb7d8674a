/*
 * Produces one view of a NetworkResponse's headers, picked by the variant given at construction.
 * Variant 0 returns headers.toMultimap(), and any other value parses the Content-Type header into
 * an OkHttp MediaType.
 */
package app.network;

import okhttp3.MediaType;

public final class ResponseBodyLoader implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final NetworkResponse response;

    public ResponseBodyLoader(NetworkResponse networkResponse, int i) {
        this.variant = i;
        this.response = networkResponse;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        NetworkResponse networkResponse = this.response;
        switch (i) {
            case 0:
                return networkResponse.headers.toMultimap();
            default:
                String str = networkResponse.headers.get("Content-Type");
                // With no Content-Type header the result is null rather than an exception.
                if (str != null) {
                    return MediaType.parse(str);
                }
                return null;
        }
    }
}
