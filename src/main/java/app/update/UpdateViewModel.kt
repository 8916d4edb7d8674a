package app.update

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** The settings screen's update section: the checker, the installer, and the last install result. */
class UpdateViewModel(
    val updateChecker: UpdateChecker,
    val updateInstaller: UpdateInstaller,
    val updateStateStore: UpdateStateStore,
) : ViewModel() {
    val resultFlow = MutableStateFlow<InstallResult?>(null)
}

/** Turns automatic update checks on or off. */
internal suspend fun applyFlag(viewModel: UpdateViewModel, enabled: Boolean) =
    viewModel.updateChecker.setUpdateEnabled(enabled)
