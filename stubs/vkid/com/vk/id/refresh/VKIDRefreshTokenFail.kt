// Stand-in for the VK ID SDK (com.vk.id:vkid), which no registry here serves: only the members the
// app calls, answering as the sign-in service would.
package com.vk.id.refresh

sealed class VKIDRefreshTokenFail(val description: String) {
    /** The refresh call failed. */
    class FailedApiCall(description: String, val throwable: Throwable) : VKIDRefreshTokenFail(description)
}
