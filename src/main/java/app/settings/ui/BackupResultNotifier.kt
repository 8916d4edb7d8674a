/*
 * Shows a long Toast for the backup result code held in resultState, then clears the view model's
 * hiddenFlow.
 */
package app.settings.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.calrotix.app.R

internal class BackupResultNotifier(
    private val context: Context,
    private val viewModel: SettingsViewModel,
    private val resultState: MutableState<String?>
) {
    fun show() {
        // A null code means there is nothing to report, so no toast is shown and hiddenFlow is
        // left as it is.
        val résultat = resultState.value ?: return

        // Any code other than the three listed shows the import-failure text.
        val res = when (résultat) {
            "import_ok" -> context.getString(R.string.backup_import_ok)
            "export_ok" -> context.getString(R.string.backup_export_ok)
            "export_err" -> context.getString(R.string.backup_export_err)
            else -> context.getString(R.string.backup_import_err)
        }
        Toast.makeText(context, res, Toast.LENGTH_LONG).show()
        viewModel.hiddenFlow.value = null
    }
}
