package app.settings.ui

import androidx.lifecycle.viewModelScope
import app.group.GroupViewModel
import app.update.UpdateResult
import kotlinx.coroutines.launch

/**
 * Callbacks forwarding a value into a [GroupViewModel], selected by [kind].
 */
internal class SettingsCallback(
    private val viewModel: GroupViewModel,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // The argument's type depends on kind. A mismatched value throws ClassCastException: kind
        // 0 takes a Boolean, every other kind takes an UpdateResult.
        when (kind) {
            0 -> {
                val flag = p1 as Boolean
                viewModel.viewModelScope.launch { applyFlag(viewModel, flag) }
            }
            else -> viewModel.resultFlow.value = p1 as UpdateResult
        }
    }
}
