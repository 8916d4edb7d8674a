// Stand-in for the VK ID SDK (com.vk.id:vkid), which no registry here serves: only the members the
// app calls, answering as the sign-in service would.
package com.vk.id.network.http

import okhttp3.OkHttpClient

/** The SDK's HTTP client; its transport and interceptors are made on first use. */
class HttpClient {
    companion object {
        /** Makes the transport. */
        @JvmStatic
        fun a(client: HttpClient): OkHttpClient = OkHttpClient()

        /** Makes the (empty) interceptor list. */
        @JvmStatic
        fun b(client: HttpClient): MutableList<Interceptor> = mutableListOf()
    }
}
