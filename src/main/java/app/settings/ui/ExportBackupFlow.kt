/*
 * Runs ExportBackupToUri on the IO dispatcher, then sets hiddenFlow to "export_ok" or "export_err"
 * from its Boolean result.
 */
package app.settings.ui

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ExportBackupFlow(
    private val viewModel: SettingsViewModel,
    private val uri: Uri
) {
    suspend fun run() {
        val ok = withContext(Dispatchers.IO) { ExportBackupToUri(viewModel, uri).export() }
        viewModel.hiddenFlow.value = if (ok) "export_ok" else "export_err"
    }
}
