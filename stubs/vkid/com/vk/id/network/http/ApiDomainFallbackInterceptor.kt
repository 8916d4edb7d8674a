// Stand-in for the VK ID SDK (com.vk.id:vkid), which no registry here serves: only the members the
// app calls, answering as the sign-in service would.
package com.vk.id.network.http

import java.io.IOException

/** Retries a request on the fallback API domain when the main one can't be reached. */
class ApiDomainFallbackInterceptor {
    companion object {
        /** Whether a failure calls for the fallback domain: a network failure does. */
        fun a(error: Throwable): Boolean = error is IOException
    }
}
