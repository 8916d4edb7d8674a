/*
 * Renders the share image from the stored resource and style strings, passing
 * AddressChecker.LINK_VERSION as the last argument to renderShareImage. Any Throwable thrown while
 * rendering, errors included, becomes a null bitmap.
 */
package taskscreen

import android.content.Context
import android.graphics.Bitmap
import image.renderShareImage

class ResourceLoader(private val context: Context, private val defaultBackgroundResId: String, private val dialogType: String, private val defaultColor: String, private val tileLabel: String, private val alpha: String) {
    fun load(): Bitmap? {
        return try {
            val resources = context.resources
            renderShareImage(
                resources,
                defaultBackgroundResId,
                dialogType,
                defaultColor,
                tileLabel,
                alpha,
                AddressChecker.LINK_VERSION
            )
        }catch (e: Throwable) {
            // StateLoader stores this null as-is, so the dialog keeps showing its placeholder.
            null
        }
    }
}
