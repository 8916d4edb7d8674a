package app.group.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** State of the group settings screen: the one-off message shown after an action, or null. */
data class GroupSettingsUiState(
    val message: String? = null,
)

/** Holds the group settings screen's state; the screen clears the message once it is shown. */
class GroupSettingsViewModel : ViewModel() {
    val state = MutableStateFlow(GroupSettingsUiState())
}
