/*
 * Serializes the sync manager's data to JSON and writes it as UTF-8 to a content URI, reporting
 * any failure as false rather than throwing.
 */
package app.settings.ui

import android.net.Uri

internal class ExportBackupToUri(
    private val viewModel: SettingsViewModel,
    private val uri: Uri
) {
    suspend fun export(): Boolean = runCatching {
        val json = viewModel.syncManager.exportToJson()
        val bytes = json.toByteArray(Charsets.UTF_8)
        // Payloads over 32 MiB of encoded bytes are refused, and the exception becomes a false
        // result.
        if (bytes.size > 32 * 1024 * 1024) throw IllegalArgumentException("backup too large")
        viewModel.context.contentResolver.openOutputStream(uri)?.use { it.write(bytes) } ?: error("no stream")
        true
    }.getOrElse { false }
}
