/*
 * Saves a normalized display name as pending and pushes it to the server through injected
 * functions, keeping it pending until an upload succeeds while logged in.
 */
package com.calrotix.app.data.remote

class ProfileNameSync(
    private val isLoggedIn: suspend () -> Boolean,
    private val upload: suspend (String) -> Unit,
    private val readPending: suspend () -> String?,
    private val writePending: suspend (String?) -> Unit,
) {
    suspend fun pending(): String? = readPending()

    suspend fun set(raw: String): Boolean {
        // Blank input returns false and leaves any stored pending name unchanged.
        val normalized = ProfileNameRules.normalize(raw) ?: return false
        writePending(normalized)
        return flushPending()
    }

    suspend fun flushPending(): Boolean {
        val name = readPending() ?: return false
        if (!isLoggedIn()) return false
        // Any exception from the upload becomes false and leaves the name pending for a later
        // flush.
        return runCatching { upload(name) }.fold(
            onSuccess = {
                // Очищаем, только если имя не сменилось во время загрузки.
                if (readPending() == name) writePending(null)
                true
            },
            onFailure = { false },
        )
    }
}
