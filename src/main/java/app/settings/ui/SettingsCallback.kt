package app.settings.ui

import androidx.lifecycle.viewModelScope
import app.update.InstallResult
import app.update.UpdateViewModel
import app.update.applyFlag
import kotlinx.coroutines.launch

/**
 * Callbacks forwarding a value into an [UpdateViewModel], selected by [kind].
 */
class SettingsCallback(
    private val viewModel: UpdateViewModel,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // The argument's type depends on kind. A mismatched value throws ClassCastException: kind
        // 0 takes a Boolean, every other kind takes an InstallResult.
        when (kind) {
            0 -> {
                val flag = p1 as Boolean
                viewModel.viewModelScope.launch { applyFlag(viewModel, flag) }
            }
            else -> viewModel.resultFlow.value = p1 as InstallResult
        }
    }
}
