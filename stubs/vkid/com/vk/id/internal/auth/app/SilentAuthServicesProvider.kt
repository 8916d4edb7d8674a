// Stand-in for the VK ID SDK (com.vk.id:vkid), which no registry here serves: only the members the
// app calls, answering as the sign-in service would.
package com.vk.id.internal.auth.app

import android.content.Context
import android.content.pm.ResolveInfo

/** Finds the VK apps on the device that can sign the user in. */
class SilentAuthServicesProvider(private val context: Context) {
    companion object {
        /** Whether a found service belongs to a trusted VK app other than this one. */
        fun c(provider: SilentAuthServicesProvider, trustedPackages: List<String>, info: ResolveInfo): Boolean {
            val packageName = info.serviceInfo.packageName
            return packageName in trustedPackages && packageName != provider.context.packageName
        }
    }
}
