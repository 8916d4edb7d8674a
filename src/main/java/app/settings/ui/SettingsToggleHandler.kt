/*
 * Routes a value from a settings control to the matching SettingsViewModel work, chosen by kind.
 * The Boolean kinds launch an action block in the view model's scope, and kinds 4 and 5 run a
 * backup export or import on a Uri. The argument type must match the kind, or the cast throws.
 */
package app.settings.ui

import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Handlers for settings toggles and backup launches, selected by [kind].
 */
internal class SettingsToggleHandler(
    private val viewModel: SettingsViewModel,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val enabled = p1 as Boolean
                viewModel.viewModelScope.launch(block = SetBoolPrefFiveAction(viewModel, enabled))
            }
            1 -> {
                val enabled = p1 as Boolean
                viewModel.viewModelScope.launch(block = SetBoolPrefSevenAction(viewModel, enabled))
            }
            2 -> {
                val enabled = p1 as Boolean
                viewModel.viewModelScope.launch(block = SetBoolPrefTenAction(viewModel, enabled))
            }
            3 -> {
                val enabled = p1 as Boolean
                viewModel.viewModelScope.launch(block = SetBoolPrefFourAction(viewModel, enabled))
            }
            // A null Uri is ignored, so nothing launches.
            4 -> (p1 as Uri?)?.let {
                viewModel.viewModelScope.launch { ExportBackupFlow(viewModel, it).run() }
            }
            5 -> {
                val uri = p1 as Uri
                viewModel.viewModelScope.launch {
                    // The import outcome is posted to hiddenFlow as one of two keys once the run
                    // returns.
                    viewModel.hiddenFlow.value = if (ImportBackupFromUri(viewModel, uri).run()) "import_ok" else "import_err"
                }
            }
            else -> {
                val enabled = p1 as Boolean
                viewModel.viewModelScope.launch(block = ToggleFlagAction(viewModel, enabled))
            }
        }
    }
}
