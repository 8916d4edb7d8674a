package app.account

import com.vk.id.VKID
import kotlinx.coroutines.CoroutineScope

// Coroutine block that starts VK ID authorization and reports the result to the callback.
internal fun VkAuthCoroutine(callback: VkAuthCallback): suspend CoroutineScope.() -> Unit = {
    VKID.instance.authorize(callback)
}
