/*
 * Keeps AutoCloseable objects in insertion order until the registry is marked closed; after that,
 * addCloseable closes each new one immediately instead of storing it.
 */
package app.scope

class CloseableRegistry internal constructor() {
    @Volatile
    var closed: Boolean = false

    val lock: AppInitializer = AppInitializer()

    val keyedCloseables: MutableMap<String, AutoCloseable> = LinkedHashMap()

    val closeables: MutableSet<AutoCloseable> = LinkedHashSet()

    fun addCloseable(closeable: AutoCloseable) {
        // Once closed, a new closeable is closed at once instead of being kept.
        if (closed) {
            closeQuietly(closeable)
            return
        }

        synchronized(lock) {
            closeables.add(closeable)
        }
    }

    companion object {
        fun closeQuietly(closeable: AutoCloseable?) {
            try {
                // A null closeable is skipped; any exception thrown by close is rethrown wrapped
                // in a RuntimeException.
                closeable?.close()
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
    }
}
