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
        // Kinds 0 to 3 and the fallback all expect a Boolean and launch one preference write each.
        when (kind) {
            0 -> {
                val enabled = p1 as Boolean
                viewModel.viewModelScope.launch { SetBoolPrefFiveAction(viewModel, enabled) }
            }
            1 -> {
                val enabled = p1 as Boolean
                viewModel.viewModelScope.launch { SetBoolPrefSevenAction(viewModel, enabled) }
            }
            2 -> {
                val enabled = p1 as Boolean
                viewModel.viewModelScope.launch { SetBoolPrefTenAction(viewModel, enabled) }
            }
            3 -> {
                val enabled = p1 as Boolean
                viewModel.viewModelScope.launch { SetBoolPrefFourAction(viewModel, enabled) }
            }
            // A null Uri is ignored, so no export is launched.
            4 -> (p1 as Uri?)?.let {
                viewModel.viewModelScope.launch { ExportBackupFlow(viewModel, it) }
            }
            5 -> {
                // Unlike kind 4, this kind needs a non-null Uri; a null value throws when cast.
                val uri = p1 as Uri
                viewModel.viewModelScope.launch { SessionSnapshot(viewModel, uri) }
            }
            else -> {
                val enabled = p1 as Boolean
                viewModel.viewModelScope.launch { ToggleFlagAction(viewModel, enabled) }
            }
        }
    }
}
