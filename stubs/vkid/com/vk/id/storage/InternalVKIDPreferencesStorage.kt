// Stand-in for the VK ID SDK (com.vk.id:vkid), which no registry here serves: only the members the
// app calls, answering as the sign-in service would.
package com.vk.id.storage

/** Key-value storage for the SDK's data; a null value removes the key. */
interface InternalVKIDPreferencesStorage {
    fun getString(key: String): String?

    fun set(key: String, value: String?)
}
