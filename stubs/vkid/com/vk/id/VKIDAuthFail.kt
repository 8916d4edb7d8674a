// Stand-in for the VK ID SDK (com.vk.id:vkid), which no registry here serves: only the members the
// app calls, answering as the sign-in service would.
package com.vk.id

sealed class VKIDAuthFail(val description: String) {
    /** The user closed the sign-in. */
    class Canceled(description: String) : VKIDAuthFail(description)
}
