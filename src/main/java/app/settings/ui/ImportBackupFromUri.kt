/*
 * Reads a content URI fully as text and passes it to the sync manager's JSON import, returning
 * false on any failure.
 */
package app.settings.ui

import android.net.Uri

internal class ImportBackupFromUri(
    private val viewModel: SettingsViewModel,
    private val uri: Uri
) {
    suspend fun run(): Boolean = runCatching {
        val json = viewModel.context.contentResolver.openInputStream(uri)?.bufferedReader()?.use { it.readText() } ?: error("no stream")
        // getOrThrow makes a failed import Result count as a failure too.
        viewModel.syncManager.importFromJson(json).getOrThrow()
        true
    }.getOrElse { false }
}
