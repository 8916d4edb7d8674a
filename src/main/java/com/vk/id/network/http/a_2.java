/*
 * Single-argument function: id 0 passes its argument, cast to Throwable, to
 * ApiDomainFallbackInterceptor.Companion.a, and every other id passes it, cast to Map.Entry, to
 * UrlBuilder.a; a mismatched argument fails the cast.
 */
package com.vk.id.network.http;

import kotlin.jvm.functions.Function1;

import java.util.Map;

// Merged single-argument lambda; the id selects which body runs.
public final class a_2 implements Function1 {

    public final int a;

    public a_2(int id) { this.a = id; }

    @Override
    public final Object invoke(Object p1) {
        switch (this.a) {
            case 0: return ApiDomainFallbackInterceptor.Companion.a((Throwable) p1);
            default: return UrlBuilder.a((Map.Entry) p1);
        }
    }
}
