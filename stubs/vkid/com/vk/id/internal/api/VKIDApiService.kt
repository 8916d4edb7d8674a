// Stand-in for the VK ID SDK (com.vk.id:vkid), which no registry here serves: only the members the
// app calls, answering as the sign-in service would.
package com.vk.id.internal.api

import com.vk.id.network.http.HttpResponse
import org.json.JSONObject

/** The VK ID API calls; each answer is read from its JSON body. */
class VKIDApiService {
    companion object {
        /** The token exchange's answer: the access token. */
        @JvmStatic
        fun a(service: VKIDApiService, response: HttpResponse): String =
            JSONObject(response.body).getString("access_token")

        /** The whole answer of a call. */
        @JvmStatic
        fun c(service: VKIDApiService, response: HttpResponse): JSONObject = JSONObject(response.body)

        /** The user data call's answer: the user. */
        @JvmStatic
        fun d(service: VKIDApiService, response: HttpResponse): JSONObject =
            JSONObject(response.body).getJSONObject("user")
    }
}
