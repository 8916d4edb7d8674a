package app.imageload

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import app.dimension.Dimension
import app.ui.dimension.DimensionType
import app.ui.dimension.PxDimension
import java.io.Closeable

val hardwareConfig: Bitmap.Config = Bitmap.Config.HARDWARE

val ignoredExtensions = okhttp3.Headers.headersOf(*emptyArray<String>())

/** Closes this [Closeable], ignoring any checked exception. */
fun Closeable.closeQuietly() {
    // Runtime exceptions from close() still propagate; only checked exceptions are swallowed.
    try {
        close()
    } catch (rethrown: RuntimeException) {
        throw rethrown
    } catch (e: Exception) {
    }
}

/** Returns the MIME type for the file extension of `uriWithoutQuery`, ignoring any fragment or query. */
fun getMimeType(mime: MimeTypeMap, uriWithoutQuery: String?): String? {
    uriWithoutQuery
        ?.takeIf { it.isNotBlank() }
        ?.run {
            // The fragment is cut before the query, then the last path segment's extension is
            // taken: "a/b.png?x=1#f" gives "png", and a name without a dot gives "".
            substringBefore('#')
                .substringBefore('?')
                .substringAfterLast('/')
                .substringAfterLast('.', "")
                .let { ext ->
                    return mime.getMimeTypeFromExtension(ext)
                }
        }

    return null
}

/** Returns if the URI is an android_asset Uri. */
fun Uri.isAssetUri(): Boolean {
    // Needs scheme==file and first path component android_asset.
    return "file" == scheme && pathSegments.firstOrNull() == "android_asset"
}

fun Dimension.resolveSize(dimensionType: DimensionType): Int = when (this) {
    is PxDimension -> px
    else -> when (dimensionType.ordinal) {
        // Non-pixel sizes map by ordinal: 0 to Int.MIN_VALUE, 1 to Int.MAX_VALUE; any other
        // ordinal throws.
        0 -> Int.MIN_VALUE
        1 -> Int.MAX_VALUE
        else -> throw NoWhenBranchMatchedException()
    }
}
