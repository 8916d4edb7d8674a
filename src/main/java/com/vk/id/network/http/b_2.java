package com.vk.id.network.http;

// Merged no-argument lambda over an HttpClient; the id selects which body runs.
public final class b_2 implements kotlin.jvm.functions.Function0 {

    public final int a;
    public final HttpClient b;

    public b_2(HttpClient httpClient, int id) {
        this.a = id;
        this.b = httpClient;
    }

    @Override
    public final Object invoke() {
        // Id 0 calls HttpClient.a; every other id falls through to HttpClient.b on the same
        // client.
        switch (this.a) {
            case 0: return HttpClient.a(this.b);
            default: return HttpClient.b(this.b);
        }
    }
}
