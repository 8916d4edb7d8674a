// Stand-in for the VK ID SDK (com.vk.id:vkid), which no registry here serves: only the members the
// app calls, answering as the sign-in service would.
package com.vk.id.internal.di

import java.security.SecureRandom

/** The SDK's dependencies, made on first use. */
class VKIDDepsProd {
    companion object {
        /** Makes the random source of the PKCE code verifier. */
        @JvmStatic
        fun c(): SecureRandom = SecureRandom()
    }
}
