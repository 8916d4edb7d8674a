// Stand-in for the VK ID SDK (com.vk.id:vkid), which no registry here serves: only the members the
// app calls, answering as the sign-in service would.
package com.vk.id

/** The VK access token that a sign-in gives. */
class AccessToken(val token: String)
