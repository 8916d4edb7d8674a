package app.image.keys

import android.content.res.Configuration
import android.net.Uri
import coil.request.Options
import coil.key.Keyer

class UriKeyer : Keyer<Uri> {
    /**
     * Always returns a non-null key. Only android.resource URIs get the night-mode suffix.
     */
    override fun key(data: Uri, options: Options): String? {
        // Resource URIs can resolve to different drawables in night mode, so the night-mode bits are part of the key.
        return if (data.scheme == "android.resource") "${data}-${options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
        else data.toString()
    }
}
