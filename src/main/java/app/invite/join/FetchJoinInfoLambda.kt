/*
 * Renders the invite share image through renderShareImage from the stored app name, code and link
 * parts.
 */
package app.invite.join

import android.graphics.Bitmap
import image.renderShareImage
import kotlinx.coroutines.CoroutineScope

class FetchJoinInfoLambda(
    private val context: android.content.Context,
    private val appName: String,
    private val code: String,
    private val host: String,
    private val path: String,
    private val query: String,
) {
    /**
     * runCatching catches any exception thrown while rendering and yields null, so callers must
     * treat null as failure.
     */
    suspend operator fun invoke(scope: CoroutineScope): Bitmap? = runCatching {
        renderShareImage(
            context.resources,
            appName,
            code,
            host,
            path,
            query,
            4,
        )
    }.getOrNull()
}
