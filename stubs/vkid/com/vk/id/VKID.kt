// Stand-in for the VK ID SDK (com.vk.id:vkid), which no registry here serves: only the members the
// app calls, answering as the sign-in service would.
package com.vk.id

import android.content.Context
import com.vk.id.auth.VKIDAuthCallback
import java.util.Locale

class VKID private constructor(context: Context) {
    companion object {
        /**
         * The VK user (by id) who signs in when the app asks; a test sets it. With none set, the
         * user closes the sign-in and it ends as canceled.
         */
        @Volatile
        var signedInUserId: Long? = null

        lateinit var instance: VKID
            private set

        fun init(context: Context) {
            instance = VKID(context.applicationContext ?: context)
        }
    }

    val internalVKIDLocale = InternalVKIDLocale(context)

    /** Signs the user in and answers through the callback: a token for that user, or a cancel. */
    suspend fun authorize(authCallback: VKIDAuthCallback) {
        val userId = signedInUserId
        if (userId == null) {
            authCallback.onFail(VKIDAuthFail.Canceled("User canceled auth"))
        } else {
            // The same VK user always gets the same token.
            authCallback.onAuth(AccessToken("vkid-access-$userId"))
        }
    }
}

/** The locale the sign-in screens use: the application's own. */
class InternalVKIDLocale(private val context: Context) {
    fun get(): Locale = context.resources.configuration.locales[0]
}
