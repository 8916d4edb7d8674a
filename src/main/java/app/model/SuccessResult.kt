/*
 * Holds a successful image load's drawable, request, data source, cache keys and two flags, with
 * hand-written value equality over all seven properties.
 */
package app.model

import android.graphics.drawable.Drawable
import coil.decode.DataSource
import coil.memory.MemoryCache
import coil.request.ImageRequest
import coil.request.ImageResult

class SuccessResult(
    val image: Drawable,
    override val request: ImageRequest,
    val dataSource: DataSource,
    val memoryCacheKey: MemoryCache.Key?,
    val diskCacheKey: String?,
    val isSampled: Boolean,
    val isPlaceholderCached: Boolean,
) : ImageResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Every property takes part, so two results differ even if only isSampled or
        // isPlaceholderCached differs.
        return other is SuccessResult &&
            image == other.image &&
            request == other.request &&
            dataSource == other.dataSource &&
            memoryCacheKey == other.memoryCacheKey &&
            diskCacheKey == other.diskCacheKey &&
            isSampled == other.isSampled &&
            isPlaceholderCached == other.isPlaceholderCached
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        // Each field is folded in by multiplying by 31, so equal results always produce equal
        // hashes, as equals requires.
        result = 31 * result + request.hashCode()
        result = 31 * result + dataSource.hashCode()
        // A null key adds 0, which keeps two results with null keys hashing alike, matching
        // equals.
        result = 31 * result + (memoryCacheKey?.hashCode() ?: 0)
        result = 31 * result + (diskCacheKey?.hashCode() ?: 0)
        result = 31 * result + isSampled.hashCode()
        result = 31 * result + isPlaceholderCached.hashCode()
        return result
    }
}
