/*
 * Creates a group from the trimmed name and description through the repository and records the
 * outcome in the view model's uiState.
 */
package app.group.viewmodel

import app.util.isNetworkError
import kotlinx.coroutines.flow.update

internal class GroupCreateJob(
    private val viewModel: GroupViewModel,
    val name: String,
    val description: String,
  ) {
  suspend operator fun invoke() {
    runCatching {
      viewModel.repository.createGroup(name.trim(), description.trim())
    }.onSuccess { created ->
      viewModel.uiState.update {
        // The new group is added to the list and kept in justCreated.
        it.copy(groups = it.groups + created, justCreated = created)
      }
    }.onFailure { e ->
      viewModel.uiState.update {
        // A network error sets isOffline, any other failure sets hasError. Neither path resets the
        // other flag.
        if (isNetworkError(e)) it.copy(isOffline = true) else it.copy(hasError = true)
      }
    }
  }
}
