// Stand-in for the VK ID SDK (com.vk.id:vkid), which no registry here serves: only the members the
// app calls, answering as the sign-in service would.
package com.vk.id.network.http

/** A request the SDK's HTTP client sends. */
class HttpRequest
