package app.task.ui

import androidx.compose.material3.SnackbarHostState

internal class SubmitTitleCoroutine(
    private val input: String?,
    private val repository: SnackbarHostState,
    private val viewModel: PlannerViewModel,
) {
    suspend fun invoke() {
        val title = input ?: return

        repository.showSnackbar(title)

        // showSnackbar suspends until dismissal, so the message clears only afterwards.
        viewModel.messageState.value = null
    }
}
