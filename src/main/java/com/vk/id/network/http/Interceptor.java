package com.vk.id.network.http;

import kotlin.coroutines.Continuation;

import com.vk.id.common.InternalVKIDApi;

import java.io.IOException;

import org.json.JSONException;

/**
 * Network interceptor to apply some transformations (logic) to requests/responses.
 */
@InternalVKIDApi
public interface Interceptor {

    /**
     * Intercepts performed requests. Implementation may do some custom logic here.
     *
     * @param chain [Chain] for getting info for executing requests. Chains can be proceeded to get result [HttpResponse].
     * @return [HttpResponse]
     */
    @InternalVKIDApi
    Object intercept(
            Chain chain, Continuation<? super HttpResponse> $completion
    ) throws IOException, JSONException;

    /**
     * Chain gives an interceptor its position (index of size) and the request it is handling.
     */
    @InternalVKIDApi
    interface Chain {

        @InternalVKIDApi
        int size();

        @InternalVKIDApi
        int index();

        @InternalVKIDApi
        HttpRequest request();

        /**
         * Passes a request on down the chain; like intercept, returns either the response or a
         * suspension marker.
         */
        @InternalVKIDApi
        Object proceed(HttpRequest request, Continuation<? super HttpResponse> $completion);
    }
}
