package app.task.ui

import androidx.compose.material3.SnackbarHostState

class RefreshJob(
    private val store: SnackbarHostState,
    private val taskId: String,
) {
    /**
     * The snackbar shown now, if any, is dismissed before the new one is shown.
     */
    suspend operator fun invoke() {
        // Dismiss whatever is currently shown before showing the new one.
        store.currentSnackbarData?.dismiss()
        store.showSnackbar(taskId)
    }
}
