// Stand-in for the VK ID SDK (com.vk.id:vkid), which no registry here serves: only the members the
// app calls, answering as the sign-in service would.
package com.vk.id.internal.util

object MD5 {
    /** Makes the per-thread builder of the hex digest. */
    @JvmStatic
    fun a(): StringBuilder = StringBuilder()
}
