// Stand-in for the VK ID SDK (com.vk.id:vkid), which no registry here serves: only the members the
// app calls, answering as the sign-in service would.
package com.vk.id.network.http

import java.net.URLEncoder

object UrlBuilder {
    /** One query parameter, key=value, both URL-encoded. */
    @JvmStatic
    fun a(entry: Map.Entry<*, *>): String =
        URLEncoder.encode(entry.key.toString(), "UTF-8") + "=" + URLEncoder.encode(entry.value.toString(), "UTF-8")
}
