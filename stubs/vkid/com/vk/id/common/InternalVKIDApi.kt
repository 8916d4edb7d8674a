// Stand-in for the VK ID SDK (com.vk.id:vkid), which no registry here serves: only the members the
// app calls, answering as the sign-in service would.
package com.vk.id.common

/** Marks the SDK's internal API. */
annotation class InternalVKIDApi
