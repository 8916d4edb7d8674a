// Stand-in for the VK ID SDK (com.vk.id:vkid), which no registry here serves: only the members the
// app calls, answering as the sign-in service would.
package com.vk.id.refresh

/** Refreshes the VK access token. */
class VKIDTokenRefresher {
    companion object {
        /** A failed refresh call ends the refresh with that failure. */
        fun a(refresher: VKIDTokenRefresher, callback: VKIDRefreshTokenCallback, error: Throwable) {
            callback.onFail(VKIDRefreshTokenFail.FailedApiCall("Failed to refresh token due to ${error.message}", error))
        }
    }
}
