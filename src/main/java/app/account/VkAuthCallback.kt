/*
 * Turns VK ID auth results into plain callbacks. Both outcomes clear loadingState first. Success
 * passes the raw token string. Failures other than cancellation become a logged message for
 * onError.
 */
package app.account

import android.util.Log
import androidx.compose.runtime.MutableState
import com.vk.id.AccessToken
import com.vk.id.VKIDAuthFail

internal class VkAuthCallback(
    private val onSuccess: (String) -> Unit,
    private val loadingState: MutableState<Boolean>,
    private val onError: (String) -> Unit
) : com.vk.id.auth.VKIDAuthCallback {
    override fun onAuth(accessToken: AccessToken) {
        loadingState.value = false
        onSuccess(accessToken.token)
    }

    override fun onFail(fail: VKIDAuthFail) {
        loadingState.value = false
        // Canceled maps to null, so the elvis return skips logging and onError.
        val message = when (fail) {
            is VKIDAuthFail.Canceled -> null
            else -> {
                val name = fail::class.simpleName ?: "VKIDAuthFail"
                if (fail.description.isBlank()) name else "$name: ${fail.description}"
            }
        } ?: return
        Log.w("VkLogin", "VK ID auth failed: $message")
        onError(message)
    }
}
